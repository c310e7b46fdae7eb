/*
 * Maps a text command to an action on the web view controller in container E. The commands are
 * back, home, refresh and session, and any other text does nothing. A session command, or a
 * refresh while at the start page, pauses notifications and starts the aD flow sequence. A refresh
 * anywhere else clears the controller cache. The handler always returns an empty list.
 */
package calsalio.quadbikespro.wrap;

import java.util.Collections;
import java.util.List;

public class NavigationCommandHandler extends
    com.solsalor.wrapper3.WrapperComponent {

  private void resetSession() {
    wrapper.getNotifications().pause();
    wrapper.getFlow().startSequence(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aD.intValue());
  }

  public List handleNavigation(StringPayload payload) {
    WebViewController controller = wrapper.getCrossPromo().getState()
        .getContainerInfo(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.E);
    if ("back".equals(payload.text)) {
      controller.goBack();
    } else if ("home".equals(payload.text)) {
      controller.goToStart();
    } else if ("refresh".equals(payload.text)) {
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
  public List queryAll(com.solsalor.shared.Envelope message) {
    return handleNavigation((StringPayload) message);
  }
}
