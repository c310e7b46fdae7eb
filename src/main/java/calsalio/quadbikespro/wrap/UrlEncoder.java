package calsalio.quadbikespro.wrap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds a URL query string from a map whose values are Strings or String arrays; an array gives
 * one key=value pair per element.
 */
public final class UrlEncoder {

    private UrlEncoder() {
    }

    public static String encode(Map params) {
        StringBuilder b = new StringBuilder();
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            Object value = entry.getValue();
            String[] values = value instanceof String[] ? (String[]) value
                    : new String[] { value == null ? "" : String.valueOf(value) };
            for (int i = 0; i < values.length; i++) {
                if (b.length() > 0) {
                    b.append('&');
                }
                b.append(escape(String.valueOf(entry.getKey()))).append('=').append(escape(values[i]));
            }
        }
        return b.toString();
    }

    private static String escape(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
