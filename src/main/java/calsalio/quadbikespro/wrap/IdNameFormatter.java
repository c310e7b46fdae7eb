/*
 * Turns numeric ids into readable names using a table built once, by reflection, from Ids. The
 * table holds each public static final Integer field's value mapped to that field's name.
 * describeMessage prefixes a message's text with its id name. describeId also decodes a sub-index
 * packed into the id's second byte before reporting the id as unknown in hex.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.shared.Identifiable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;

public final class IdNameFormatter {

    private static final Map names = new HashMap();

    private IdNameFormatter() {
    }

    public static String describeMessage(Identifiable message) {
        if (message != null) {
            String payload = message.toString();
            if (Ids.fp.equals(message.getId())) {
                // Text of messages with id Ids.fp is cut to its first 8 characters.
                if (payload.length() > 8) {
                    return names.get(message.getId()) + ": " + payload.substring(0, 8);
                }
            }
            return names.get(message.getId()) + ": " + payload;
        }
        return "NULL";
    }

    public static String describeId(Integer id) {
        String name = (String) names.get(id);
        if (name == null) {
            // Bits 8 to 15 become a sub-index and the remaining bits the base id. For example,
            // 0x00000305 gives base 0x00000005 and sub-index 3, shown as the base name followed by
            // [3].
            Integer base = Integer.valueOf(id.intValue() & ~0xff00);
            Integer subId = Integer.valueOf((id.intValue() & 0xff00) >> 8);
            String baseName = (String) names.get(base);
            if (baseName == null) {
                name = "<<Unknown ID: 0x" + new Formatter().format("%1$08X", id) + ">>";
            } else {
                name = baseName + "[" + subId + "]";
            }
        }
        return name;
    }

    static {
        Field idFields[] = Ids.class.getDeclaredFields();
        try {
            for (Field f : idFields) {
                int modifiers = f.getModifiers();
                if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers) && ((f.getGenericType().equals(java.lang.Integer.class)))) {
                    names.put((Integer) f.get(null), f.getName());
                }
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
