package calsalio.quadbikespro.wrap;

/**
 * Forwards events to SdkEventListener instances; all other objects are ignored.
 */
public class EventForwardSink implements
    com.solsalor.shared.fb00fa990641ffb6d8d203167b3556 {

  private final ActivityProvider target;

  public EventForwardSink(ActivityProvider target) {
    this.target = target;
  }

  @Override
  public void a(Object object) {
    if (object instanceof SdkEventListener) {
      ((SdkEventListener) object).onEvent(target);
    }
  }
}
