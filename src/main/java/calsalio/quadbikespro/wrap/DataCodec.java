/*
 * Declares keyed string encoding and decoding, a list form, and bulk storage of pairs.
 */
package calsalio.quadbikespro.wrap;

import java.util.List;
import java.util.Map;

public interface DataCodec {
    String encode(String input, String key);

    List encodeAll(List items, String key);

    void storeAll(Map pairs);

    String decode(String input, String key);
}
