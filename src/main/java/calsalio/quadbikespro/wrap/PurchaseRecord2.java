package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Purchase record filled from the device provider, config and operator info, and serialized field
 * by field.
 */
public class PurchaseRecord2 extends AbstractProgressTracker implements EventListener3, DeviceInfoListener, ConfigLoadable {

  public NetworkType type;
  public String orderId;
  public String productId;
  public String purchaseToken;
  public int quantity;
  public String signature;
  public String message;
  public int status;

  @Override
  public final Integer getId() {
    return Keys.PURCHASE_RECORD_ID;
  }

  /**
   * Takes the network type and, as the order id, the device id from the provider.
   */
  @Override
  public void onResult(DeviceInfoProvider provider) {
    type = provider.getNetworkType();
    orderId = provider.getDeviceId();
  }

  /**
   * Reads the quantity, falling back to the index when it is not positive, and the signature.
   */
  @Override
  public void loadFromConfig(RecordStore store) {
    // A count of zero or less falls back to the stored index.
    quantity = store.getFirstQueue(Keys.KEY_COUNT).getValue();
    if (quantity <= 0) quantity = store.put(Keys.KEY_INDEX, TypedId.INVALID).getValue();
    signature = store.getLog(Keys.KEY_TEXT).getText();
  }

  /**
   * Takes the product id and the purchase token from the operator info.
   */
  @Override
  public void onEvent(IOperatorInfo info) {
    productId = info.getProductId();
    purchaseToken = info.getPurchaseToken();
  }

  /**
   * The read order must match writeTo exactly: type, productId, purchaseToken, orderId,
   * quantity, signature, status, message.
   */
  @Override
  public void readFrom(DataInputStream in) throws IOException {
    type = NetworkType.fromName(in.readUTF());
    productId = in.readUTF();
    purchaseToken = in.readUTF();
    orderId = in.readUTF();
    quantity = in.readInt();
    signature = in.readUTF();
    status = in.readInt();
    message = in.readUTF();
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    // Only productId and purchaseToken are turned into empty strings when null; a null type,
    // orderId, signature or message makes this throw.
    out.writeUTF(type.name());
    out.writeUTF(StringUtil.coerceToEmptyIfNull(productId));
    out.writeUTF(StringUtil.coerceToEmptyIfNull(purchaseToken));
    out.writeUTF(orderId);
    out.writeInt(quantity);
    out.writeUTF(signature);
    out.writeInt(status);
    out.writeUTF(message);
  }
  
  @Override
  public Version getHeader() {
    return Version.V3_4_75;
  }

}
