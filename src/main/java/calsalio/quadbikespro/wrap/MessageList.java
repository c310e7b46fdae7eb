package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable list of messages, each tagged with its registry type id.
 */
public class MessageList extends
    com.solsalor.shared.flow.bcaa30581df64aa3a814f6489d583b11
    implements Cloneable {

  private static final com.solsalor.shared.c6230e07b4324d71a2633a04c6b185ad typeRegistry =
      com.solsalor.shared.flow.c10dc740efce4cff9768d967d470ffe5.c();

  public List messages;

  public MessageList() {}

  public MessageList(List messages) {
    this.messages = messages;
  }

  @Override
  public final Integer a() {
    return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bD;
  }

  // Each entry is stored as its registered type id followed by its own fields.
  @Override
  @SuppressWarnings("unchecked")
  public void a(DataInputStream dis) throws IOException,
      ClassNotFoundException, IllegalAccessException, InstantiationException {
    int size = dis.readInt();
    // The count comes from the stream, so a corrupt size can request a huge allocation or, if
    // negative, throw.
    messages = new ArrayList(size);
    for (int i = 0; i < size; i++) {
      com.solsalor.shared.f6201bb0814353a90465fec8e7a8da item =
          (com.solsalor.shared.f6201bb0814353a90465fec8e7a8da) typeRegistry.d(
              dis.readInt()).newInstance();
      item.a(dis);
      messages.add(item);
    }
  }

  @Override
  public void a(DataOutputStream dos) throws IOException {
    // The writer requires a non-null list of registered message types; the order must mirror the
    // reader.
    dos.writeInt(messages.size());
    for (int i = 0; i < messages.size(); i++) {
      com.solsalor.shared.f6201bb0814353a90465fec8e7a8da item =
          (com.solsalor.shared.f6201bb0814353a90465fec8e7a8da) messages.get(i);
      dos.writeInt(typeRegistry.a(item.getClass()));
      item.a(dos);
    }
  }

  @Override
  public com.solsalor.shared.a30361f0bd404ed982d02e063c567de7 b() {
    return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.b;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ": " + messages;
  }
}
