/*
 * Declares reading, writing and raw reading of named files, plus an existence check.
 */
package calsalio.quadbikespro.wrap;

import java.io.IOException;

public interface FileStorage {

  byte[] readBytes(String fileName) throws IOException;

  void write(byte[] bytes, String fileName) throws IOException;

  byte[] readRaw(String fileName) throws IOException;

  boolean exists2(String fileName);
}
