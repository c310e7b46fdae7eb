package calsalio.quadbikespro.wrap;

import java.util.Collections;
import java.util.List;

/**
 * Verifies a pin code against the stored timestamp and either commits the result or navigates
 * away.
 */
public class ChargeRequestHandler extends
    com.solsalor.wrapper3.ccbb69365f244b5686b9f3af2bfdd6dc {

  public List handleCharge(PinCodeMessage pinCodeMessage)
      throws com.solsalor.shared.c10dc740efce4cff9768d967d470ffe5 {
    // A missing entry falls back to the empty pair, whose timestamp is then matched against.
    TransactionalStore layoutFactory = a.g();
    long gameTime =
        layoutFactory.get(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gX,
            IntLongPair.EMPTY).getTimestamp();
    // A matching code resets the stored time and records the accepted code.
    if (TokenEncoder.matches(pinCodeMessage.pinCode, gameTime)) {
      layoutFactory.put(new IntLongPair(
          com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gX,
          Long.valueOf(0L)));
      layoutFactory.put(new TypedId(
          com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fw, Integer
          .valueOf(127)));
      layoutFactory.put(new CodedString(
          com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eR,
          pinCodeMessage.pinCode));
      // Notifies the event hub only after all three store writes.
      b.d().a(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aE.intValue());
    } else {
      ViewTransitionAction transitionAction =
          ServiceFactory.create().getLogger().getScheduler()
              .getPurchases().getAnalytics().getNavigator()
              .withTransition().withAnimations().withReload()
              .withView(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.S)
              .withLayout().build();
      a.k().a(transitionAction);
    }
    // Returns an empty list in both branches, never null.
    return Collections.emptyList();
  }

  @Override
  public List a(com.solsalor.shared.d44ad467744c49e9a899054d65de3f09 message)
      throws com.solsalor.shared.c10dc740efce4cff9768d967d470ffe5 {
    return handleCharge((PinCodeMessage) message);
  }
}
