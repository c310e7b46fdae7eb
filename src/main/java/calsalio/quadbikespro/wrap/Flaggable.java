package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Identifiable;

/**
 * An action sent to the service. An enabled action is fetched on its own with a GET; the others go
 * in a POSTed batch.
 */
public interface Flaggable extends Identifiable {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
