package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Item2;
import com.solsalor.shared.Keys;
import com.solsalor.shared.Version;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;

/**
 * Set record that, for data older than V3_4_21, also reads a tag list after the base fields.
 */
public class TagSetRecord extends SessionTagsMessage implements Item2 {
  
  @Override
  public final Integer getId() {
    return Keys.TAG_SET_ID;
  }
  
  @Override
  public void loadFromConfig(RecordStore store) {
    super.loadFromConfig(store);
  }
  
  @Override
  public void readFrom(DataInputStream in) throws IOException {
    super.readFrom(in);
    // Only older data carries the tag count and strings, and writeTo never writes them.
    if (getOrigin().getVersion().isLessThan(Version.V3_4_21)) {
      tags = new HashSet();
      final int n = in.readInt();
      for (int i = 0; i < n; i++) {
        final String s = in.readUTF();
        tags.add(s);
      }
    }
  }
  
  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    super.writeTo(out);
  }

}
