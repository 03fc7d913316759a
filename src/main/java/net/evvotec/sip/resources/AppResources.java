/*
 * Holds a Context per instance, while sessionFlag and sparseCache are static and shared by every
 * instance.
 */
package net.evvotec.sip.resources;

import android.content.Context;
import android.util.SparseArray;

public class AppResources {
    public static boolean sessionFlag = false;
    public static final SparseArray sparseCache = new SparseArray<>();
    public final Context context;

    public AppResources(Context context) {
        this.context = context;
    }
}
