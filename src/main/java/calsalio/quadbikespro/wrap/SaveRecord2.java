/*
 * Holds a flat record of sku, order, token, receipt and timing fields, filled from three sources.
 * loadFromConfig reads most fields from a RecordStore, onEvent and the two onResult overloads add
 * product, package, JSON and billing data, and readFrom and writeTo move the whole record through
 * a binary stream. The stream starts with eleven fixed fields, followed by blocks gated on the
 * origin's format version, so readFrom and writeTo must stay exact mirror images. The state field
 * starts as OFF and is shared by setSession, getSession and the serialized form.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.Marker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SaveRecord2 extends AbstractProgressTracker implements EventListener3, ResultCallback, SessionHolder, StringCallback, ConfigLoadable, Marker {
    public int typeId;
    public String sku;
    public int quantity;
    public int durationDays;
    public String currency;
    public boolean autoRenewing;
    public String orderId;
    public long expiryTime;
    public int priority;
    public long purchaseTime;
    public String token;
    public String receipt;
    public String receiptSignature;
    public String extraData;
    public String originalJson;
    public String productId;
    public String packageName;
    /**
     * Starts empty, is replaced wholesale by onResult(Map), and is rebuilt from scratch by
     * readFrom.
     */
    public Set billingItems = new HashSet();
    /**
     * Written to the stream as its ordinal only when the origin version is at least c.
     */
    private NetworkType state;

    public SaveRecord2() {
        this.state = NetworkType.OFF;
    }

    public SaveRecord2(Map map) {
        this.state = NetworkType.OFF;
    }

    @Override
    public final Integer getId() {
        return bbef51df33b347129b7e5078d33680b3.aW;
    }

    @Override
    public void loadFromConfig(RecordStore store) {
        // Each line passes a key and a typed empty default to store.put, then reads the matching
        // accessor of the result. autoRenewing, originalJson, productId, packageName, billingItems
        // and state are not touched here.
        this.typeId = store.put(bbef51df33b347129b7e5078d33680b3.ft, TypedId.NONE).getValue();
        this.sku = store.put(bbef51df33b347129b7e5078d33680b3.eG, CodedString.EMPTY).getText();
        this.quantity = store.put(bbef51df33b347129b7e5078d33680b3.fy, TypedId.NONE).getValue();
        this.durationDays = store.put(bbef51df33b347129b7e5078d33680b3.fz, TypedId.NONE).getValue();
        this.currency = store.put(bbef51df33b347129b7e5078d33680b3.eR, CodedString.EMPTY).getText();
        this.orderId = store.put(bbef51df33b347129b7e5078d33680b3.eV, CodedString.EMPTY).getText();
        this.expiryTime = store.put(bbef51df33b347129b7e5078d33680b3.gX, IntLongPair.EMPTY).getTimestamp();
        // This key is a literal integer rather than a shared constant, and the value taken is the
        // second half of the IntPair.
        this.priority = store.put(Integer.valueOf(285147138), IntPair.EMPTY).getSecond();
        // Stamped with the moment of loading, not read from the store. readFrom later overwrites
        // it with the stored value.
        this.purchaseTime = System.currentTimeMillis();
        this.token = store.put(bbef51df33b347129b7e5078d33680b3.eY, CodedString.EMPTY).getText();
        this.receipt = store.put(bbef51df33b347129b7e5078d33680b3.fe, CodedString.EMPTY).getText();
        this.receiptSignature = store.put(bbef51df33b347129b7e5078d33680b3.fb, CodedString.EMPTY).getText();
        this.extraData = store.put(bbef51df33b347129b7e5078d33680b3.fc, CodedString.EMPTY).getText();
    }

    @Override
    public void onEvent(IOperatorInfo operatorInfo) {
        // These two values reach the stream only when the origin version is at least Q.
        this.productId = operatorInfo.getProductId();
        this.packageName = operatorInfo.getPackageName();
    }

    @Override
    public void setSession(NetworkType networkType) {
        this.state = networkType;
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        this.typeId = dataInputStream.readInt();
        // Strings use modified UTF-8 with a two-byte length prefix. Every string field must be
        // non-null before writeTo, because writeUTF throws NullPointerException on null.
        this.sku = dataInputStream.readUTF();
        // Counts are stored as shorts, so only -32768 to 32767 round-trip: 40000 is written as its
        // low 16 bits and reads back as -25536.
        this.quantity = dataInputStream.readShort();
        this.durationDays = dataInputStream.readShort();
        this.currency = dataInputStream.readUTF();
        this.autoRenewing = dataInputStream.readBoolean();
        this.orderId = dataInputStream.readUTF();
        this.expiryTime = dataInputStream.readLong();
        this.priority = dataInputStream.readInt();
        this.purchaseTime = dataInputStream.readLong();
        this.token = dataInputStream.readUTF();
        // Later fields are only present when the stored format version includes them
        Version version = getOrigin().getVersion();
        // Resetting before the version gates makes older formats yield an empty set instead of
        // entries left from earlier use.
        this.billingItems = new HashSet();
        if (version.isAtLeast(a30361f0bd404ed982d02e063c567de7.c)) {
            // Reads back the ordinal written by writeTo, so this assumes all() lists the constants
            // in ordinal order. An index past the end throws ArrayIndexOutOfBoundsException.
            this.state = NetworkType.all()[dataInputStream.readInt()];
            this.receipt = dataInputStream.readUTF();
            this.receiptSignature = dataInputStream.readUTF();
            this.extraData = dataInputStream.readUTF();
            // The billing set exists only inside the c block, so it needs both c and r. The F and
            // Q blocks below are checked independently of c.
            if (version.isAtLeast(a30361f0bd404ed982d02e063c567de7.r)) {
                int readInt = dataInputStream.readInt();
                for (int i = 0; i < readInt; i++) {
                    this.billingItems.add(dataInputStream.readUTF());
                }
            }
        }
        if (version.isAtLeast(a30361f0bd404ed982d02e063c567de7.F)) {
            this.originalJson = dataInputStream.readUTF();
        }
        if (version.isAtLeast(a30361f0bd404ed982d02e063c567de7.Q)) {
            this.productId = dataInputStream.readUTF();
            this.packageName = dataInputStream.readUTF();
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.typeId);
        dataOutputStream.writeUTF(this.sku);
        dataOutputStream.writeShort(this.quantity);
        dataOutputStream.writeShort(this.durationDays);
        dataOutputStream.writeUTF(this.currency);
        dataOutputStream.writeBoolean(this.autoRenewing);
        dataOutputStream.writeUTF(this.orderId);
        dataOutputStream.writeLong(this.expiryTime);
        dataOutputStream.writeInt(this.priority);
        dataOutputStream.writeLong(this.purchaseTime);
        dataOutputStream.writeUTF(this.token);
        // Later fields are only written when the current format version includes them
        Version version = getOrigin().getVersion();
        if (version.isAtLeast(a30361f0bd404ed982d02e063c567de7.c)) {
            // The field order here must match readFrom exactly, because the stream carries no
            // field tags.
            dataOutputStream.writeInt(this.state.ordinal());
            dataOutputStream.writeUTF(this.receipt);
            dataOutputStream.writeUTF(this.receiptSignature);
            dataOutputStream.writeUTF(this.extraData);
            if (version.isAtLeast(a30361f0bd404ed982d02e063c567de7.r)) {
                // The count is written before the elements. HashSet iteration order is
                // unspecified, which is harmless because readFrom rebuilds a set.
                dataOutputStream.writeInt(this.billingItems.size());
                // A non-String element placed here by onResult(Map) makes this loop throw
                // ClassCastException.
                for (String item : (Set<String>) this.billingItems) {
                    dataOutputStream.writeUTF(item);
                }
            }
        }
        if (version.isAtLeast(a30361f0bd404ed982d02e063c567de7.F)) {
            dataOutputStream.writeUTF(this.originalJson);
        }
        if (version.isAtLeast(a30361f0bd404ed982d02e063c567de7.Q)) {
            dataOutputStream.writeUTF(this.productId);
            dataOutputStream.writeUTF(this.packageName);
        }
    }

    @Override
    public void onResult(String str) {
        this.originalJson = str;
    }

    @Override
    public void onResult(Map map) {
        // Only the "billing" key is used. A missing or null value keeps the current set, and a
        // present one is assigned directly without copying.
        Set set = (Set) map.get("billing");
        if (set != null) {
            this.billingItems = set;
        }
    }

    @Override
    public Version getHeader() {
        // A fixed header version, separate from the origin version that gates fields in readFrom
        // and writeTo.
        return a30361f0bd404ed982d02e063c567de7.a;
    }

    @Override
    public NetworkType getSession() {
        return this.state;
    }
}
