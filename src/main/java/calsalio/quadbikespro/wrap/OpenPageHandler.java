package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Opens the page described by a nested-map payload.
 */
public class OpenPageHandler extends BaseCommandHandler {

  public List openPage(NestedMapPayload payload) {
    owner.getViewFactory().openPage(payload.data);
    // Returns null rather than an empty list.
    return null;
  }

  @Override
  public List a(com.solsalor.shared.d44ad467744c49e9a899054d65de3f09 message) {
    return openPage((NestedMapPayload) message);
  }
}
