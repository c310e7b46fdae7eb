/*
 * Receives objects as a sink and loads each ConfigLoadable one from the provider's layout factory;
 * other objects are ignored.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ObjectSink;

public class GameStateDispatcher implements ObjectSink {
    private final AppModule provider;

    public GameStateDispatcher(AppModule provider) {
        this.provider = provider;
    }

    @Override
    public void accept(Object o) {
        if (o instanceof ConfigLoadable) {
            ((ConfigLoadable) o).loadFromConfig(this.provider.getLayoutFactory());
        }
    }
}
