/*
 * Callback pair for contact loading: a boolean pre-execute hook and a loaded notification.
 */
package net.evvotec.sipdata.utils.db;

import net.evvotec.sipdata.models.CachedContact;

public interface OnContactLoadListener {

    void onContactLoaded(CachedContact contact);

    boolean onPreExecute(Object object, CachedContact contact);

}
