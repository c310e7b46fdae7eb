package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.shared.Marker;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * License record; readFrom and writeTo share one field order.
 */
public class LicenseRecord extends AbstractProgressTracker implements ConfigLoadable, Marker {

  public int version;
  public String productId;
  public String userId;
  public boolean active;
  public String licenseKey;

  public LicenseRecord() {
  }

  public LicenseRecord(Map map) {
  }
  
  @Override
  public Integer getId() {
    return Keys.LICENSE_ID;
  }
  
  @Override
  public void loadFromConfig(RecordStore store) {
    // userId is not set from config, so it stays null unless it was read from a stream.
    version = store.put(Keys.KEY_COUNT, TypedId.NONE).getValue();
    productId = store.put(Keys.KEY_TEXT, CodedString.EMPTY).getText();
    licenseKey = store.put(Keys.KEY_USER, CodedString.EMPTY).getText();
    active = store.put(Keys.KEY_ACTIVE, FlagValue.OFF).getEnabled();
  }
  
  @Override
  public void readFrom(DataInputStream in) throws IOException {
    version = in.readInt();
    productId = in.readUTF();
    userId = in.readUTF();
    licenseKey = in.readUTF();
    active = in.readBoolean();
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    // writeUTF throws if productId, userId or licenseKey is null.
    out.writeInt(version);
    out.writeUTF(productId);
    out.writeUTF(userId);
    out.writeUTF(licenseKey);
    out.writeBoolean(active);
  }
  
  @Override
  public Version getHeader() {
    return Version.V3_0_0;
  }

}
