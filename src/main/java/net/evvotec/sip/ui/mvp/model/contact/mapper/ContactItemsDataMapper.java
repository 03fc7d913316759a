package net.evvotec.sip.ui.mvp.model.contact.mapper;

import android.content.Context;

public class ContactItemsDataMapper {
    public final Context context;

    /**
     * The context is kept for instance use; the static icon lookup never reads it.
     */
    public ContactItemsDataMapper(Context context) {
        this.context = context;
    }

    /**
     * Gets icon's resource ID attached to the specified configuration.
     *
     * @return drawable resource ID representing the specified configuration.
     */
    public static int getIconResId(boolean lending, boolean configured, boolean forExternalDevice) {
        if (configured) { // is configured
            if (forExternalDevice) {
                return 2131231517;
            } else {
                return 2131231402;
            }
        } else { // not configured
            if (lending) {
                return 2131231554;
            } else {
                return 2131231801;
            }
        }
    }
}
