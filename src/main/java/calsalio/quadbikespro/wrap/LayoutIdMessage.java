/*
 * Flow action carrying one layout id, which writeTo writes as a single int and readFrom reads back
 * in the same form.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class LayoutIdMessage extends
    com.solsalor.shared.flow.BaseAction {

  public int layoutId;

  public LayoutIdMessage() {}

  public LayoutIdMessage(int layoutId) {
    this.layoutId = layoutId;
  }

  public LayoutIdMessage(Map map) {
    // The id must be decimal text under the layoutId key, so "42" gives 42. A missing entry or
    // non-numeric text throws NumberFormatException, and a value that is not a String throws
    // ClassCastException.
    layoutId = Integer.valueOf((String) map.get("layoutId"));
  }

  @Override
  public final Integer getId() {
    return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aS;
  }

  @Override
  public void readFrom(DataInputStream dis) throws IOException {
    layoutId = dis.readInt();
  }

  @Override
  public void writeTo(DataOutputStream dos) throws IOException {
    dos.writeInt(layoutId);
  }

  @Override
  public com.solsalor.shared.Version getHeader() {
    return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.a;
  }
}
