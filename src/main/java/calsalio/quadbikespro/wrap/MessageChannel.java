/*
 * Holds the SMS and HTTP channels; copyValues returns a fresh array and fromName rejects unknown
 * names.
 */
package calsalio.quadbikespro.wrap;

public enum MessageChannel {
  SMS, HTTP;

  public static MessageChannel[] copyValues() {
    return MessageChannel.values().clone();
  }

  public static MessageChannel fromName(String name) {
    return Enum.valueOf(MessageChannel.class, name);
  }
}
