/*
 * Returns Ids.aD when the flag stored under Ids.gy is enabled and Ids.aH otherwise.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Version;

public class AlternateActionHandler extends BaseWrapper {

    @Override
    public Version getVersion() {
        return Version.V3_1_0;
    }

    @Override
    public Integer getCount() {
        return store.put(Ids.gy, FlagValue.OFF).getEnabled() ? Ids.aD : Ids.aH;
    }

    public Integer getFallbackResult() {
        return Ids.aG;
    }
}
