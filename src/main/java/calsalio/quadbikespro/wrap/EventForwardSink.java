/*
 * Passes the stored AppModule to each accepted object that is an SdkEventListener and ignores any
 * other object.
 */
package calsalio.quadbikespro.wrap;

public class EventForwardSink implements
    com.solsalor.shared.ObjectSink {

  private final AppModule target;

  public EventForwardSink(AppModule target) {
    this.target = target;
  }

  @Override
  public void accept(Object object) {
    if (object instanceof SdkEventListener) {
      ((SdkEventListener) object).onEvent(target);
    }
  }
}
