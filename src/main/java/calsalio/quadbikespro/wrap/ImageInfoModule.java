package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Adds to the base request a map of named entries and a default title used when the title is
 * blank.
 */
public class ImageInfoModule extends PartnerCmsRequest {
  public static final String IMAGE_INFO_MODULE_ID = "image-info-module-id";

  public Map entries;

  public String defaultTitle;

  @Override
  public Integer getId() {
    return Keys.IMAGE_INFO_ID;
  }

  @Override
  public void loadFromConfig(RecordStore store) {
    super.loadFromConfig(store);
    // An index of zero or less is replaced by the stored index value.
    if (channelId <= 0) channelId = store.put(Keys.KEY_INDEX, TypedId.NONE).getValue();
    consumerId = store.put(Keys.KEY_TEXT, CodedString.EMPTY).getText();
    // the default title is used only when no country is set
    if (defaultTitle != null && (country == null || country.length() == 0)) {
      country = defaultTitle;
    }
    progress = MapSerializer.getDefaultValue(store);
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    super.readFrom(in);
    // Layout: an entry count, then for each entry a UTF key followed by its map's own fields;
    // writeTo produces the same order.
    final int size = in.readInt();
    entries = new HashMap(size);
    for (int i = 0; i < size; i++) {
      final String key = in.readUTF();
      final TranscodableHashMap map = new TranscodableHashMap();
      map.readFrom(in);
      entries.put(key, map);
    }
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    super.writeTo(out);
    out.writeInt(entries.size());
    // Keys must be Strings and values TranscodableHashMap, or the casts throw; a null map makes
    // this throw.
    for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
      out.writeUTF((String) entry.getKey());
      ((TranscodableHashMap) entry.getValue()).writeTo(out);
    }
  }
  
  @Override
  public Version getHeader() {
    return Version.V3_4_83;
  }

}
