package calsalio.quadbikespro.wrap;

import java.util.Collections;
import java.util.List;

/**
 * Maps text commands to web view navigation; unknown text does nothing.
 */
public class NavigationCommandHandler extends
    com.solsalor.wrapper3.ccbb69365f244b5686b9f3af2bfdd6dc {

  private void resetSession() {
    b.k().d();
    b.d().a(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aD.intValue());
  }

  public List handleNavigation(StringPayload payload) {
    WebViewController controller = b.l().b()
        .d(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.E);
    if ("back".equals(payload.text)) {
      controller.goBack();
    } else if ("home".equals(payload.text)) {
      controller.goToStart();
    } else if ("refresh".equals(payload.text)) {
      // Refresh at the start page restarts the session; elsewhere it only clears the cache.
      if (controller.isAtStart()) {
        resetSession();
      } else {
        controller.clearCache();
      }
    } else if ("session".equals(payload.text)) {
      resetSession();
    }
    return Collections.emptyList();
  }

  @Override
  public List a(com.solsalor.shared.d44ad467744c49e9a899054d65de3f09 message) {
    return handleNavigation((StringPayload) message);
  }
}
