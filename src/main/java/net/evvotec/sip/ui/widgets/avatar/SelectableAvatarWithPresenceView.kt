/*
 * Frame layout that pairs a selectable avatar image with a presence icon, both found in an
 * inflated layout. Avatar requests go through AvatarViewHelper, and presence updates go through
 * PresenceViewHelper's image view. Animation clearing is forwarded to the avatar image.
 */
package net.evvotec.sip.ui.widgets.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import kotlin.jvm.JvmOverloads

import net.serverdata.ringscape.R
import net.evvotec.sip.ui.widgets.ISelectableImageView
import net.evvotec.sip.ui.widgets.SelectableImageView

public class SelectableAvatarWithPresenceView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IAvatarView, IPresenceView, ISelectableImageView {

    public val avatarIcon: SelectableImageView
    private val avatarHelper: AvatarViewHelper
    private val presenceHelper: PresenceViewHelper

    init {
        // Must run before the lookups below, which only find children that this inflation has
        // added.
        inflate(context, R.layout.selectable_avatar_with_presence_layout, this)

        avatarIcon = findViewById(R.id.contactIcon)
        // Kept only inside the helper, so presence methods reach it through
        // presenceHelper.imageView.
        val presenceIcon = findViewById<ImageView>(R.id.contact_presence_icon)

        avatarHelper = AvatarViewHelper(avatarIcon)
        presenceHelper = PresenceViewHelper(presenceIcon)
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

    /**
     * GONE also frees the icon's space in the layout, and nothing in this class makes it visible
     * again.
     */
    public fun hidePresence() {
        presenceHelper.imageView.visibility = View.GONE
    }

    public fun setPresenceDescription(description: String) {
        presenceHelper.imageView.contentDescription = description
    }

    override fun setAvatar(url: String?, placeholder: Int) {
        avatarHelper.setAvatar(url, placeholder)
    }

    /**
     * Clears the avatar image's animation instead of this layout's. With no super call, an
     * animation set on the frame itself stays.
     */
    override fun clearAnimation() {
        avatarIcon.clearAnimation()
    }
}
