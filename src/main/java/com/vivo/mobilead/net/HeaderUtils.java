/*
 * Flattens multi-valued HTTP header fields into one string per header name.
 */
package com.vivo.mobilead.net;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderUtils {

    /** One value per header name, several values joined with ", ". */
    public static Map<String, String> toHeaderMap(Map<String, List<String>> headerFields) {
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            // For example, a name mapped to [a, b] becomes "a, b"; HashMap accepts a null key, so
            // a status-line entry keyed by null is kept.
            headers.put(entry.getKey(), String.join(", ", entry.getValue()));
        }
        return headers;
    }
}
