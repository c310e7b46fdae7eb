/*
 * Adds the Marker interface to a PartnerCmsRequest and reports Version.V3_4_7 as its header.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Marker;
import com.solsalor.shared.Version;

public class MarkedPartnerCmsRequest extends PartnerCmsRequest implements Marker {

    @Override
    public Version getHeader() {
        return Version.V3_4_7;
    }

}
