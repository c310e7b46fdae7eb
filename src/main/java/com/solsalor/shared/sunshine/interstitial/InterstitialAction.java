package com.solsalor.shared.sunshine.interstitial;

import calsalio.quadbikespro.wrap.ConfigStore;
import calsalio.quadbikespro.wrap.PartnerCmsRequest;
import calsalio.quadbikespro.wrap.TypedId;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Adds a sequence number after the fields written by the superclass.
 */
public class InterstitialAction extends PartnerCmsRequest {
    public int sequence;

    public InterstitialAction() {
        super();
    }

    @Override
    public Integer getId() {
        return Constants.INTERSTITIAL_ID;
    }
    
    @Override
    public void loadFromConfig(final ConfigStore store) {
        super.loadFromConfig(store);

        // A missing or non-positive cmsId is taken from the store under KEY_CMS_ID, with a TypedId
        // of 0 passed to put.
        if (this.cmsId <= 0) {
            final TypedId id = store.put(Constants.KEY_CMS_ID, new TypedId(
                    Constants.KEY_CMS_ID, 0));

            this.cmsId = id.getValue();
        }
        // An empty or missing country becomes "xx".
        if (country == null || country.length() == 0) {
            country = "xx";
        }
    }

    @Override
    public void readFields(final DataInputStream in) throws IOException {
        // Reads must match writeFields: superclass fields first, then the sequence int.
        super.readFields(in);
        sequence = in.readInt();
    }

    @Override
    public void writeFields(final DataOutputStream out) throws IOException {
        super.writeFields(out);
        out.writeInt(sequence);
    }

    @Override
    public Version getHeader() {
        return Version.V3_4_77;
    }
}
