/*
 * Forwards each accepted object that is a Callback to its handle method with the stored
 * ServiceContext; all other objects are ignored.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ObjectSink;

public class CallbackDispatcher implements ObjectSink {

    private final ServiceContext target;

    public CallbackDispatcher(ServiceContext target) {
        this.target = target;
    }

    @Override
    public void accept(Object action) {
        if (action instanceof Callback) {
            ((Callback) action).handle(target);
        }
    }

}
