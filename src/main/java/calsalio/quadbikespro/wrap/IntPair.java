package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Formatter;

/**
 * Pair of ints whose id is the first value; the no-arg form is filled by readFrom.
 */
public class IntPair implements Item2 {
  
  private Integer first;
  private Integer second;
  
  public static final IntPair EMPTY = new EmptyIntPair(-1, -1);

  public IntPair() {
  }

  public IntPair(Integer first, Integer second) {
    super();
    this.first = first;
    this.second = second;
  }

  @Override
  public Integer getId() {
    return first;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    first = in.readInt();
    second = in.readInt();
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    // Unboxing throws if either value is still null, as after the no-arg constructor.
    out.writeInt(first);
    out.writeInt(second);
  }

  public Integer getSecond() {
    return second;
  }

  @Override
  public String toString() {
    // The first value is printed as eight hex digits, for example 255 as "0x000000FF".
    return getClass().getSimpleName() + "{0x" + new Formatter().format("%1$08X", first) + "}='" + second + "'";
  }

}
