// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served).
// Keeps defaults (from an XML resource in the <defaultsMap> form), fetched and active values. fetch()
// reads the values from a local settings file: a JSON object of key -> value at the path in the
// system property "remoteconfig.file", else <app files dir>/remote_config.json. A missing file fails
// the fetch; activate() makes the last fetched values the active ones.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final List<ConfigUpdateListener> listeners = new ArrayList<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(appContext());
        return instance;
    }

    /**
     * The library's getInstance throws when no default FirebaseApp exists; this stub falls back to
     * the running application's context, reached through ActivityThread by reflection.
     */
    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException noApp) {
            try {
                return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads {@code <entry><key>k</key><value>v</value></entry>} pairs from an XML resource. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int ev = xml.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (ev == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = xml.getText().trim();
                    else if ("value".equals(tag)) value = xml.getText();
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("defaults not read: " + e, e));
        }
    }

    /** Reads the settings file unless the last fetch is younger than {@code minimumIntervalSeconds}. */
    public Task<Void> fetch(long minimumIntervalSeconds) {
        Map<String, String> read;
        synchronized (this) {
            if (fetched != null && System.currentTimeMillis() - lastFetchMillis < minimumIntervalSeconds * 1000) {
                return Tasks.forResult(null);
            }
        }
        File file = settingsFile();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            read = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String k = keys.next();
                read.put(k, json.isNull(k) ? "null" : String.valueOf(json.get(k)));
            }
        } catch (Exception e) {
            FirebaseRemoteConfigException error = new FirebaseRemoteConfigException("fetch failed: " + file + ": " + e, e);
            List<ConfigUpdateListener> copy;
            synchronized (this) { copy = new ArrayList<>(listeners); }
            for (ConfigUpdateListener l : copy) l.onError(error);
            return Tasks.forException(error);
        }
        Set<String> changed;
        List<ConfigUpdateListener> copy;
        synchronized (this) {
            changed = changedKeys(fetched == null ? active : fetched, read);
            fetched = read;
            lastFetchMillis = System.currentTimeMillis();
            copy = new ArrayList<>(listeners);
        }
        if (!changed.isEmpty()) {
            for (ConfigUpdateListener l : copy) l.onUpdate(new ConfigUpdate(changed));
        }
        return Tasks.forResult(null);
    }

    private File settingsFile() {
        String path = System.getProperty("remoteconfig.file");
        return path != null ? new File(path) : new File(context.getFilesDir(), "remote_config.json");
    }

    private static Set<String> changedKeys(Map<String, String> before, Map<String, String> after) {
        Set<String> keys = new HashSet<>(before.keySet());
        keys.addAll(after.keySet());
        Set<String> changed = new HashSet<>();
        for (String k : keys) {
            String a = before.get(k), b = after.get(k);
            if (a == null ? b != null : !a.equals(b)) changed.add(k);
        }
        return changed;
    }

    /** Makes the last fetched values active; the result tells whether anything was activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(activateFetched());
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    /**
     * Unlike the library, which returns a registration and hears changes over a realtime
     * connection, this stub returns nothing and calls listeners only from fetch, when a read
     * changes values or fails.
     */
    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String v = active.get(key);
        if (v != null) return new FirebaseRemoteConfigValue(v);
        v = defaults.get(key);
        return new FirebaseRemoteConfigValue(v != null ? v : "");
    }

    public String getString(String key) {
        return getValue(key).asString();
    }
}
