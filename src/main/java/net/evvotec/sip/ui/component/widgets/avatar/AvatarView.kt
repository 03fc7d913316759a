/*
 * An image view that shows an avatar through an AvatarViewHelper wrapping itself, either loaded
 * from a path or set as a fixed drawable.
 */
package net.evvotec.sip.ui.component.widgets.avatar

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), IAvatarView {

    private val helper: AvatarViewHelper = AvatarViewHelper(this)

    override fun setAvatar(path: String?, placeholderResId: Int) {
        helper.setAvatar(path, placeholderResId)
    }

    /**
     * Any pending load into this view is cancelled before the drawable is set.
     */
    fun setAvatar(@DrawableRes resId: Int) {
        helper.setAvatarResource(resId)
    }
}
