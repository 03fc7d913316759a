/*
 * Lazily created singleton over one private SharedPreferences file that holds the last contacts
 * update time. The field is volatile, and the double null check means only the first caller takes
 * the lock. The preferences are fetched from the application context on every call, not cached.
 */
package net.evvotec.sip.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.evvotec.sip.CallScapeWearApp;

public class SharedPrefs {
    private static volatile SharedPrefs sInstance;
    private static final int PREF_GROUP_GENERIC_MODE = Context.MODE_PRIVATE;
    private static final String PREF_GROUP_GENERIC = "net.evvotec.sip.pref.generic";

    private static final String GENERAL_PREF_CONTACTS_UPDATE_TIME = "GENERAL_PREF_CONTACTS_UPDATE_TIME";

    public static SharedPrefs getInstance() {
        if (sInstance == null) {
            synchronized (SharedPrefs.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefs();
                }
            }
        }
        return sInstance;
    }

    public long getContactsUpdateTime() {
        // Returns -1 while no time has been stored.
        return getPrefGroupGeneric().getLong(GENERAL_PREF_CONTACTS_UPDATE_TIME, -1L);
    }

    public void setContactsUpdateTime(long value) {
        SharedPreferences.Editor editor = getPrefGroupGeneric().edit();
        editor.putLong(GENERAL_PREF_CONTACTS_UPDATE_TIME, value);
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public SharedPreferences getPrefGroupGeneric() {
        return CallScapeWearApp.getAppContext().getSharedPreferences(PREF_GROUP_GENERIC, PREF_GROUP_GENERIC_MODE);
    }
}
