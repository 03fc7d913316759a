/*
 * Inflates a layout with a selectable avatar image and a presence image and wraps each in a
 * helper. Avatar calls go to the avatar helper, while the presence icon and description are set on
 * the presence image, which hidePresence can take out of layout. Unlike AvatarWithPresenceView it
 * does not pass enabled state down.
 */
package net.evvotec.sip.ui.component.widgets.avatar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.widgets.ISelectableImageView
import net.evvotec.sip.ui.component.widgets.SelectableImageView

class SelectableAvatarWithPresenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IAvatarView, IPresenceView, ISelectableImageView {

    private val avatarImageView: SelectableImageView
    private val presenceImageView: ImageView
    private val avatarHelper: AvatarViewHelper
    val presenceHelper: PresenceViewHelper

    init {
        // The inflated layout must contain both ids, and iv_avatar must be a SelectableImageView.
        inflate(context, 2131558815, this)
        avatarImageView = findViewById(R.id.iv_avatar)
        presenceImageView = findViewById(R.id.iv_user_presence)
        avatarHelper = AvatarViewHelper(avatarImageView)
        presenceHelper = PresenceViewHelper(presenceImageView)
    }

    override fun setAvatar(path: String?, placeholderResId: Int) {
        avatarHelper.setAvatar(path, placeholderResId)
    }

    fun setAvatar(resId: Int) {
        avatarHelper.setAvatarResource(resId)
    }

    /**
     * GONE frees the image's space; setPresence does not make it visible again.
     */
    fun hidePresence() {
        presenceImageView.visibility = GONE
    }

    /**
     * super is not called, so only the avatar image's animation is cleared, not one on this
     * layout.
     */
    override fun clearAnimation() {
        avatarImageView.clearAnimation()
    }

    fun setPresence(resId: Int) {
        presenceHelper.imageView.setImageResource(resId)
    }

    fun setPresenceDescription(description: String) {
        presenceHelper.imageView.contentDescription = description
    }
}
