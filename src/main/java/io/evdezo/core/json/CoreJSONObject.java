/*
 * Wraps one org.json JSONObject and turns its JSONException into CoreJSONException. Reads pass
 * nested objects and arrays through wrap, so callers see Core types. put passes values through
 * unwrap, so the underlying tree holds only org.json types. A nested wrapper keeps a reference to
 * the same object, so changes made through it show in the parent.
 */
package io.evdezo.core.json;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's JSON object, on top of the platform's org.json. */
public class CoreJSONObject {
    /** The JSON null value. */
    public static final Object NULL = JSONObject.NULL;

    final JSONObject json;

    public CoreJSONObject() {
        this(new JSONObject());
    }

    public CoreJSONObject(String text) throws CoreJSONException {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new CoreJSONException(e);
        }
    }

    CoreJSONObject(JSONObject json) {
        this.json = json;
    }

    /**
     * Values other than objects and arrays, such as strings, numbers or NULL, pass through
     * unchanged.
     */
    static Object wrap(Object value) {
        if (value instanceof JSONObject) return new CoreJSONObject((JSONObject) value);
        if (value instanceof org.json.JSONArray) return new CoreJSONArray((org.json.JSONArray) value);
        return value;
    }

    static Object unwrap(Object value) {
        if (value instanceof CoreJSONObject) return ((CoreJSONObject) value).json;
        if (value instanceof CoreJSONArray) return ((CoreJSONArray) value).json;
        return value;
    }

    /**
     * A missing name throws. getJSONObject also throws when the value is not an object, while
     * optJSONObject returns null instead.
     */
    public Object get(String name) throws CoreJSONException {
        try {
            return wrap(json.get(name));
        } catch (JSONException e) {
            throw new CoreJSONException(e);
        }
    }

    public CoreJSONObject getJSONObject(String name) throws CoreJSONException {
        try {
            return new CoreJSONObject(json.getJSONObject(name));
        } catch (JSONException e) {
            throw new CoreJSONException(e);
        }
    }

    public CoreJSONObject optJSONObject(String name) {
        JSONObject value = json.optJSONObject(name);
        return value == null ? null : new CoreJSONObject(value);
    }

    public boolean has(String name) {
        return json.has(name);
    }

    public Iterator<String> keys() {
        return json.keys();
    }

    /**
     * Gives fallback when the name is missing or its value cannot be converted to an int.
     */
    public int optInt(String name, int fallback) {
        return json.optInt(name, fallback);
    }

    public String optString(String name) {
        return json.optString(name);
    }

    public String optString(String name, String fallback) {
        return json.optString(name, fallback);
    }

    /**
     * Returns this so that puts can be chained. A value org.json rejects, such as a non-finite
     * number, becomes a CoreJSONException.
     */
    public CoreJSONObject put(String name, Object value) throws CoreJSONException {
        try {
            json.put(name, unwrap(value));
        } catch (JSONException e) {
            throw new CoreJSONException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
