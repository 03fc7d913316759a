/*
 * Provides hooks for binding contact data to a view. onPreExecute uses the view's tag to skip
 * views already bound to the same key and resets other views to default content.
 */
package net.evvotec.sip.db;

import android.view.View;

import net.evvotec.sipdata.models.CacheKey;
import net.evvotec.sipdata.models.CachedContact;

public abstract class BaseWearViewDisplayListener {
    boolean onPreExecute(View v, CacheKey key) {
        Object tag = v.getTag();
        if (tag != null && tag.equals(key)) {
            return true;
        } else {
            // Tagging before loading defaults lets a later call with the same key return true.
            v.setTag(key);
            onLoadDefaultData(v, key);
            return false;
        }
    }

    public abstract void onLoadDefaultData(View v, CacheKey key);

    public abstract void onViewDisplay(View v, CachedContact cache);
}
