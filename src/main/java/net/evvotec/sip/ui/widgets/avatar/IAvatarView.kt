/*
 * Contract for views that load an avatar from a URL, with a default-placeholder variant.
 */
package net.evvotec.sip.ui.widgets.avatar

import net.serverdata.ringscape.R

public interface IAvatarView {
    public fun setAvatar(url: String?, placeholder: Int)

    public fun setDefaultAvatar(url: String?) {
        setAvatar(url, R.drawable.ic_main_avatar)
    }
}
