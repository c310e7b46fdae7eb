/*
 * Marker type carrying an untyped item list that starts empty; its stream methods read and write
 * no bytes, so items never travel in serialized form. Its session is always reported as null, and
 * setSession and loadFromConfig leave the object unchanged.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.Marker;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListPayload extends AbstractProgressTracker implements SessionAware, ConfigLoadable, Marker {
    public List items;

    public ListPayload() {
        this.items = new ArrayList();
    }

    @Override
    public Integer getId() {
        return ConfigKeys.LIST_PAYLOAD_ID;
    }

    @Override
    public void readFrom(DataInputStream dis) {
    }

    @Override
    public void writeTo(DataOutputStream dos) {
    }

    @Override
    public Version getHeader() {
        return Version.V3_4_4;
    }

    @Override
    public NetworkType getSession() {
        return null;
    }

    @Override
    public void loadFromConfig(RecordStore config) {
    }

    @Override
    public void setSession(NetworkType status) {
    }
}
