/*
 * Object that writes itself to JSON and fills itself from JSON.
 */
package cm.lib.core.in;

import org.json.JSONObject;

public interface CoreObject {
    void Deserialization(JSONObject jsonObject);

    JSONObject Serialization();
}
