/*
 * Contract for converting an object to and from a Map.
 */
package calsalio.quadbikespro.wrap;

import java.util.Map;

public interface MapSerializable {
    String ACTION_ID = "actionid";
    Map toMap();
    void fromMap(Map map);
}
