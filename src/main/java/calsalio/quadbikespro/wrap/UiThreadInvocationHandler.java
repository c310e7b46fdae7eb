package calsalio.quadbikespro.wrap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Forwards proxied interface calls to the target on the activity's UI thread.
 */
public class UiThreadInvocationHandler implements InvocationHandler {
    private final Object target;
    private final AppModule idProvider;

    public UiThreadInvocationHandler(Object target, AppModule idProvider) {
        super();
        this.target = target;
        this.idProvider = idProvider;
    }

    public static Object createProxy(Object target, Class interfaceType, AppModule idProvider) {
        InvocationHandler handler = new UiThreadInvocationHandler(target, idProvider);
        ClassLoader classLoader = UiThreadInvocationHandler.class.getClassLoader();
        // The proxy implements only interfaceType, and each call on it goes through invoke.
        return Proxy.newProxyInstance(classLoader, new Class[]{interfaceType}, handler);
    }

    /**
     * Any reflection failure, including an exception thrown by the target, results in null.
     */
    final Object invokeTarget(Method method, Object[] args) {
        Object o = null;
        try {
            o = method.invoke(this.target, args);
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e2) {
        } catch (InvocationTargetException e3) {
        }
        return o;
    }

    private boolean isVoidMethod(Method method) {
        return method.getReturnType() == null;
    }

    public Object invoke(Object proxy, Method method, Object[] args) {
        // Matching calls are queued on the UI thread without waiting for them. All other calls are
        // loaded through MainThreadLoader and their result is returned.
        if (isVoidMethod(method)) {
            this.idProvider.getActivity().runOnUiThread(new UiInvokeRunnable(this, method, args));
            return null;
        }
        return new MethodCallTask(this, this.idProvider.getActivity(), method, args).run();
    }
}
