/*
 * Image view that shows a contact avatar, handing URL loads and resource placeholders to an
 * AvatarViewHelper wrapped around itself.
 */
package net.evvotec.sip.ui.widgets.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.jvm.JvmOverloads

public class AvatarView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), IAvatarView {

    private val avatarHelper = AvatarViewHelper(this)

    public fun setAvatar(res: Int) {
        avatarHelper.setPlaceholderResource(res)
    }

    /**
     * Sets the drawable directly. Unlike setAvatar(res), it does not clear a Glide request on this
     * view first.
     */
    public fun setAvatar(drawable: Drawable?) {
        avatarHelper.imageView.setImageDrawable(drawable)
    }

    override fun setAvatar(url: String?, placeholder: Int) {
        avatarHelper.setAvatar(url, placeholder)
    }
}
