/*
 * A frame layout that inflates a layout holding an avatar image and a presence image, looks both
 * up by id and wraps each in a helper. Avatar calls go to the avatar helper, while the presence
 * icon and description are set straight on the presence helper's image view.
 */
package net.evvotec.sip.ui.component.widgets.avatar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import net.evvotec.sip.R

class AvatarWithPresenceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IAvatarView, IPresenceView {

    private val avatarImageView: ImageView
    private val presenceImageView: ImageView
    val avatarHelper: AvatarViewHelper
    val presenceHelper: PresenceViewHelper

    /**
     * The inflated layout must contain both iv_avatar and iv_user_presence, since the fields are
     * non-null.
     */
    init {
        inflate(context, 2131558439, this)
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
     * A parent's enabled state does not reach its children on its own, so it is copied to both
     * images.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        avatarImageView.isEnabled = enabled
        presenceImageView.isEnabled = enabled
    }

    fun setPresence(resId: Int) {
        presenceHelper.imageView.setImageResource(resId)
    }

    fun setPresenceDescription(description: String) {
        presenceHelper.imageView.contentDescription = description
    }
}
