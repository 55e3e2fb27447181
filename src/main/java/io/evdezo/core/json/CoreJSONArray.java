/*
 * Parses JSON array text with org.json and turns a parse failure into CoreJSONException.
 * CoreJSONObject.wrap uses the package constructor to wrap the arrays it reads.
 */
package io.evdezo.core.json;

import org.json.JSONArray;
import org.json.JSONException;

/** The SDK's JSON array, on top of the platform's org.json. */
public class CoreJSONArray {
    final JSONArray json;

    public CoreJSONArray(String text) throws CoreJSONException {
        try {
            json = new JSONArray(text);
        } catch (JSONException e) {
            throw new CoreJSONException(e);
        }
    }

    CoreJSONArray(JSONArray json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
