/*
 * Converts packet payloads between JSON trees that carry byte arrays and JSON trees that carry
 * placeholder objects, so binary data can travel separately as a numbered attachment list.
 * extractBinaries builds a new tree and appends each byte array to the caller's list.
 * restoreBinaries walks the received tree and swaps placeholders back for the matching array. The
 * two agree on a placeholder shape of _placeholder set to true plus num, the attachment's index.
 */
package socketpacket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PacketBinaryUtils {
    public static final Logger logger = Logger.getLogger(PacketBinaryUtils.class.getName());

    // Replaces byte arrays with numbered placeholders and collects them in attachments.
    public static Object extractBinaries(Object data, ArrayList<byte[]> attachments) {
        if (data == null) {
            return null;
        }
        if (data instanceof byte[]) {
            JSONObject placeholder = new JSONObject();
            try {
                placeholder.put("_placeholder", true);
                // num is the list size before the add below, so the first array gets 0, the second
                // 1, and so on; the add must stay after this line.
                placeholder.put("num", attachments.size());
            } catch (JSONException e) {
                logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                // On a JSON failure this branch becomes null rather than a partial placeholder,
                // and nothing is added to attachments.
                return null;
            }
            attachments.add((byte[]) data);
            return placeholder;
        }
        if (data instanceof JSONArray) {
            JSONArray array = new JSONArray();
            JSONArray source = (JSONArray) data;
            int length = source.length();
            for (int i = 0; i < length; i++) {
                try {
                    // Each element is copied through the recursion, so nested arrays are numbered
                    // in depth-first order; for example, [bytesA, [bytesB]] gives placeholders 0
                    // and 1.
                    array.put(i, extractBinaries(source.get(i), attachments));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return array;
        }
        if (data instanceof JSONObject) {
            JSONObject json = new JSONObject();
            JSONObject source = (JSONObject) data;
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    json.put(key, extractBinaries(source.get(key), attachments));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
            return json;
        }
        return data;
    }

    // Puts the attachments back in place of their placeholders, in place.
    public static Object restoreBinaries(Object data, byte[][] attachments) {
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                try {
                    array.put(i, restoreBinaries(array.get(i), attachments));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return array;
        }
        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            if (json.optBoolean("_placeholder")) {
                int index = json.optInt("num", -1);
                // A num that is missing (read as -1) or outside the attachments array yields null
                // instead of an exception; for example, num 2 with two attachments gives null.
                return index >= 0 && index < attachments.length ? attachments[index] : null;
            }
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    json.put(key, restoreBinaries(json.get(key), attachments));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
        }
        return data;
    }
}
