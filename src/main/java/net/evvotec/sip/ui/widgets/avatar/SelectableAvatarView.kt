/*
 * Selectable image view that also shows an avatar, passing URL and resource requests to an
 * AvatarViewHelper that wraps this same view.
 */
package net.evvotec.sip.ui.widgets.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import kotlin.jvm.JvmOverloads

import net.evvotec.sip.ui.widgets.SelectableImageView

public class SelectableAvatarView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SelectableImageView(context, attrs), IAvatarView {

    /**
     * The helper wraps this view itself, so Glide loads and resource sets land on the selectable
     * image.
     */
    private val avatarHelper = AvatarViewHelper(this)

    public fun setAvatar(res: Int) {
        avatarHelper.setPlaceholderResource(res)
    }

    public fun setAvatar(drawable: Drawable?) {
        avatarHelper.imageView.setImageDrawable(drawable)
    }

    override fun setAvatar(url: String?, placeholder: Int) {
        avatarHelper.setAvatar(url, placeholder)
    }
}
