/*
 * Flow action wrapping a list of Item2 messages. Each message is written with its type id from the
 * shared ActionRegistry, so readFrom can recreate the right class. writeTo writes the count and
 * then the id and fields of each item, and readFrom reads them back in the same order.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageList extends
    com.solsalor.shared.flow.BaseAction
    implements Cloneable {

  private static final com.solsalor.shared.ServiceHost typeRegistry =
      com.solsalor.shared.flow.ActionRegistry.getInstance();

  public List messages;

  public MessageList() {}

  public MessageList(List messages) {
    this.messages = messages;
  }

  @Override
  public final Integer getId() {
    return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bD;
  }

  // Each entry is stored as its registered type id followed by its own fields.
  @Override
  @SuppressWarnings("unchecked")
  public void readFrom(DataInputStream dis) throws IOException,
      ClassNotFoundException, IllegalAccessException, InstantiationException {
    int size = dis.readInt();
    messages = new ArrayList(size);
    for (int i = 0; i < size; i++) {
      // The class registered for the id is created by reflection, so it needs an accessible
      // no-argument constructor, and then reads its own fields from the same stream.
      com.solsalor.shared.Item2 item =
          (com.solsalor.shared.Item2) typeRegistry.getImplClass(
              dis.readInt()).newInstance();
      item.readFrom(dis);
      messages.add(item);
    }
  }

  @Override
  public void writeTo(DataOutputStream dos) throws IOException {
    // messages must be non-null here. With two items the stream holds 2, id1, fields1, id2,
    // fields2.
    dos.writeInt(messages.size());
    for (int i = 0; i < messages.size(); i++) {
      com.solsalor.shared.Item2 item =
          (com.solsalor.shared.Item2) messages.get(i);
      dos.writeInt(typeRegistry.getIdForClass(item.getClass()));
      item.writeTo(dos);
    }
  }

  @Override
  public com.solsalor.shared.Version getHeader() {
    return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.b;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ": " + messages;
  }
}
