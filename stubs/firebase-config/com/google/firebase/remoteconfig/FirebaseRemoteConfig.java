/*
 * Stand-in for Firebase Remote Config (not served by any registry). There is no config server:
 * fetches complete without fetching anything, activation finds nothing new, and every value is
 * the in-app default set through setDefaultsAsync (or the static empty/0/false value).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    /** The key has no value: the value is the static empty string, 0 or false. */
    public static final int VALUE_SOURCE_STATIC = 0;
    /** The value is the in-app default. */
    public static final int VALUE_SOURCE_DEFAULT = 1;

    private static final Pattern TRUE_VALUES = Pattern.compile("^(1|true|t|yes|y|on)$",
            Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default FirebaseApp, which must have been initialised. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the in-app defaults; byte arrays are read as UTF-8, other values as strings. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, ?> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, ?> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            this.defaults.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8)
                    : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /** Replaces the in-app defaults with those of an XML resource of entry/key/value elements. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = app.getApplicationContext();
        return setDefaultsAsync(DefaultsXmlParser.getDefaultsFromXml(context, resourceId));
    }

    /** There is no server to fetch from, so this completes with nothing fetched. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** Completes with false: no fetched config is ever waiting to be activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = defaults.get(key);
        return value != null
                ? new FirebaseRemoteConfigValue(value, VALUE_SOURCE_DEFAULT)
                : new FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) {
            all.put(key, getValue(key));
        }
        return all;
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    /** True only for 1, true, t, yes, y or on (any case); any other value is false. */
    public boolean getBoolean(String key) {
        return TRUE_VALUES.matcher(getValue(key).asString().trim()).matches();
    }

    /** A value that is not a whole number reads as 0. */
    public long getLong(String key) {
        try {
            return getValue(key).asLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }
}
