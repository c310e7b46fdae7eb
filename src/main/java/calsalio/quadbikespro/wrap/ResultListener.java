package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Callback for a request that either yields messages or fails with a response.
 */
public interface ResultListener {

  void onSuccess(List messages)
      throws com.solsalor.shared.c10dc740efce4cff9768d967d470ffe5;

  void onFailure(com.solsalor.shared.d44ad467744c49e9a899054d65de3f09 response)
      throws com.solsalor.shared.c10dc740efce4cff9768d967d470ffe5;
}
