/*
 * Interstitial request that extends the partner CMS request with a sequence number, serialized
 * after the superclass fields. After loading from a store, it fills in a missing cmsId from the
 * store and defaults a missing country.
 */
package com.solsalor.shared.sunshine.interstitial;

import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.PartnerCmsRequest;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InterstitialAction extends PartnerCmsRequest {
    /**
     * Serialized as a four-byte int after all superclass data.
     */
    public int sequence;

    public InterstitialAction() {
        super();
    }

    @Override
    public Integer getId() {
        return Constants.INTERSTITIAL_ID;
    }
    
    @Override
    public void loadFromConfig(final RecordStore store) {
        super.loadFromConfig(store);

        // A missing cmsId is taken from the store under KEY_CMS_ID, with a TypedId of 0 passed to
        // put.
        if (StringUtil.isEmpty(this.cmsId)) {
            final TypedId id = store.put(Constants.KEY_CMS_ID, new TypedId(
                    Constants.KEY_CMS_ID, 0));

            // The stored value becomes the id text; for example, a value of 42 gives cmsId "42".
            this.cmsId = String.valueOf(id.getValue());
        }
        // Both null and empty country become "xx", so later code always sees a non-empty value
        // after loading.
        if (country == null || country.length() == 0) {
            country = "xx";
        }
    }

    @Override
    public void readFrom(final DataInputStream in) throws IOException {
        // Reads must match writeTo: superclass fields first, then the sequence int.
        super.readFrom(in);
        sequence = in.readInt();
    }

    @Override
    public void writeTo(final DataOutputStream out) throws IOException {
        super.writeTo(out);
        // Keep this write last so the stream layout matches the order readFrom uses.
        out.writeInt(sequence);
    }

    @Override
    public Version getHeader() {
        // Header version reported for this action type, independent of the registry's default
        // product version.
        return Version.V3_4_77;
    }
}
