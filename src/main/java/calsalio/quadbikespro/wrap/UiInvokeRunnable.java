package calsalio.quadbikespro.wrap;

import java.lang.reflect.Method;

/**
 * Runnable that passes a single method call on to the handler, so it can run on another thread.
 */
class UiInvokeRunnable implements Runnable {

	final UiThreadInvocationHandler target;

	final Method method;

	final Object[] args;

	UiInvokeRunnable(UiThreadInvocationHandler target, Method method, Object[] args) {
		this.target = target;
		this.method = method;
		this.args = args;
	}

	@Override
	public void run() {
		target.invokeTarget(method, args);
	}

}
