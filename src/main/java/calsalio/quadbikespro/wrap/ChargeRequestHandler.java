/*
 * Checks a submitted pin code against a time held in the layout factory record store and reacts to
 * the result. queryAll casts the incoming envelope to PinCodeMessage and delegates to
 * handleCharge, which always returns an empty list. On a match it writes three records and starts
 * the aE flow sequence. Otherwise it posts a view transition to the event bus.
 */
package calsalio.quadbikespro.wrap;

import java.util.Collections;
import java.util.List;

public class ChargeRequestHandler extends
    com.solsalor.wrapper3.WrapperComponent {

  public List handleCharge(PinCodeMessage pinCodeMessage)
      throws com.solsalor.shared.ServiceException {
    RecordStore layoutFactory = responseHandler.getLayoutFactory();
    // The reference time is the timestamp of the pair that put returns for the gX key, with
    // IntLongPair.EMPTY as its second argument.
    long gameTime =
        layoutFactory.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gX,
            IntLongPair.EMPTY).getTimestamp();
    // A matching code resets the stored time and records the accepted code.
    if (TokenEncoder.matches(pinCodeMessage.pinCode, gameTime)) {
      layoutFactory.register(new IntLongPair(
          com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gX,
          Long.valueOf(0L)));
      layoutFactory.register(new TypedId(
          com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fw, Integer
          .valueOf(127)));
      layoutFactory.register(new CodedString(
          com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eR,
          pinCodeMessage.pinCode));
      wrapper.getFlow().startSequence(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aE.intValue());
    } else {
      ViewTransitionAction transitionAction =
          ServiceFactory.create().getPreferences().getTopScreen()
              .getSession().withNoBars().stop().getChild().getLeftScreen()
              .getItem2(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.S)
              .getPayload().getMetadata().getData();
      responseHandler.getEventBus().post(transitionAction);
    }
    return Collections.emptyList();
  }

  @Override
  public List queryAll(com.solsalor.shared.Envelope message)
      throws com.solsalor.shared.ServiceException {
    // A message that is not a PinCodeMessage fails here with ClassCastException.
    return handleCharge((PinCodeMessage) message);
  }
}
