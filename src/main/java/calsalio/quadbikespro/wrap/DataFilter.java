package calsalio.quadbikespro.wrap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the entries of a map whose keys are in the allowed set; a null set keeps every entry.
 */
public class DataFilter implements ParamMapper {

    @Override
    public Map mapParams(Map params, Set allowedKeys) {
        Map filtered = new HashMap();
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (allowedKeys == null || allowedKeys.contains(entry.getKey())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return filtered;
    }
}
