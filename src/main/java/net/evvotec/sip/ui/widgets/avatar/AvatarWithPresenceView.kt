/*
 * Frame layout that combines an avatar image and a presence icon inflated from a layout, each
 * driven through its own helper. Avatar calls go to AvatarViewHelper, which uses Glide for URLs.
 * Presence calls set the presence icon's image or content description directly.
 */
package net.evvotec.sip.ui.widgets.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import kotlin.jvm.JvmOverloads

import net.serverdata.ringscape.R

public class AvatarWithPresenceView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IAvatarView, IPresenceView {

    public val avatarIcon: ImageView
    public val presenceIcon: ImageView
    private val avatarHelper: AvatarViewHelper
    private val presenceHelper: PresenceViewHelper

    init {
        // Inflation must come first, because it adds the layout's children to this frame and the
        // findViewById calls below only find views that are already attached.
        inflate(context, R.layout.avatar_with_presence_layout, this)
        avatarIcon = findViewById(R.id.contactIcon)
        presenceIcon = findViewById(R.id.contact_presence_icon)
        avatarHelper = AvatarViewHelper(avatarIcon)
        presenceHelper = PresenceViewHelper(presenceIcon)
    }

    /**
     * ViewGroup does not pass its enabled state on to its children, so both icons are updated by
     * hand to follow this view.
     */
    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        avatarIcon.isEnabled = isEnabled
        presenceIcon.isEnabled = isEnabled
    }

    public fun setPresence(res: Int) {
        presenceHelper.imageView.setImageResource(res)
    }

    public fun setAvatar(res: Int) {
        avatarHelper.setPlaceholderResource(res)
    }

    public fun setAvatar(drawable: Drawable?) {
        avatarHelper.imageView.setImageDrawable(drawable)
    }

    public fun setPresenceDescription(description: String) {
        presenceHelper.imageView.contentDescription = description
    }

    override fun setAvatar(url: String?, placeholder: Int) {
        avatarHelper.setAvatar(url, placeholder)
    }
}
