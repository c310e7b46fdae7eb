/*
 * Flow action pairing a string key with an ITranscodable payload whose class travels with it by
 * name. writeTo writes the key, the class name and the payload's fields. readFrom reads them back
 * in that order and creates the named class.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TranscodableHolder extends
    com.solsalor.shared.flow.BaseAction {

  public String key;
  public ITranscodable payload;
  private String payloadClassName;

  @Override
  public Integer getId() {
    return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.cm;
  }

  // The payload is written as its class name followed by its own fields.
  @Override
  public void readFrom(DataInputStream dis) throws IOException,
      ClassNotFoundException, IllegalAccessException, InstantiationException {
    key = dis.readUTF();
    payloadClassName = dis.readUTF();
    payload = (ITranscodable) payloadClass(payloadClassName).newInstance();
    payload.readFrom(dis);
  }

  private static Class payloadClass(String className)
      throws ClassNotFoundException {
    // The class is loaded without initialization and rejected with ClassNotFoundException unless
    // it implements ITranscodable. Only such types are ever created from stream data.
    Class type = Class.forName(className, false,
        TranscodableHolder.class.getClassLoader());
    if (!ITranscodable.class.isAssignableFrom(type)) {
      throw new ClassNotFoundException(className);
    }
    return type;
  }

  @Override
  public void writeTo(DataOutputStream dos) throws IOException {
    dos.writeUTF(key);
    // key and payload must be non-null, since writeUTF throws on a null key.
    dos.writeUTF(payload.getClass().getName());
    payload.writeTo(dos);
  }

  @Override
  public com.solsalor.shared.Version getHeader() {
    return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.M;
  }
}
