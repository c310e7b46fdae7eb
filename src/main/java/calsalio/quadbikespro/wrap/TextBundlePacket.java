package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ad configuration message (RequestHandler): the ad networks in priority order and each
 * network's settings. Read and written like ImageInfoModule's entries: a count, then a UTF name and
 * its settings map per entry.
 */
public class TextBundlePacket extends BaseAction {

    public List keys = new ArrayList();
    public Map bundles = new HashMap();

    @Override
    public Integer getId() {
        return Constants.TYPE_TEXT_BUNDLE;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        keys = new ArrayList();
        for (int i = in.readInt(); i > 0; i--) {
            keys.add(in.readUTF());
        }
        bundles = new HashMap();
        for (int i = in.readInt(); i > 0; i--) {
            String name = in.readUTF();
            TranscodableHashMap settings = new TranscodableHashMap();
            settings.readFrom(in);
            bundles.put(name, settings);
        }
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(keys.size());
        for (Iterator i = keys.iterator(); i.hasNext();) {
            out.writeUTF((String) i.next());
        }
        out.writeInt(bundles.size());
        for (Iterator i = bundles.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            out.writeUTF((String) entry.getKey());
            new TranscodableHashMap((Map) entry.getValue()).writeTo(out);
        }
    }

    @Override
    public Version getHeader() {
        return Version.V3_0_0;
    }
}
