/*
 * Captures a method and its arguments so that MainThreadLoader's load step calls
 * handler.invokeTarget with them and returns the result.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;

import java.lang.reflect.Method;

class MethodCallTask extends MainThreadLoader {
	
	final UiThreadInvocationHandler handler;
	final Method method;
	final Object[] args;

	MethodCallTask (UiThreadInvocationHandler uiThreadInvocationHandler, Activity activity, Method method, Object[] args) {
		super(activity);
		handler = uiThreadInvocationHandler;
		this.method = method;
		this.args = args;
	}
		
	@Override
	public Object load () {
		return handler.invokeTarget(this.method, this.args);
	}
}
