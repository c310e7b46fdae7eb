package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Stores the item id mapping a nested-map payload carries in the billing data codec.
 */
public class OpenPageHandler extends BaseCommandHandler {

  public List openPage(NestedMapPayload payload) {
    owner.getDataCodec().storeAll(payload.data);
    // Returns null rather than an empty list.
    return null;
  }

  @Override
  public List queryAll(com.solsalor.shared.Envelope message) {
    return openPage((NestedMapPayload) message);
  }
}
