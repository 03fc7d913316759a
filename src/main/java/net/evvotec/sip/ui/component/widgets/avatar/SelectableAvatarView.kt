/*
 * Same avatar handling as AvatarView on a SelectableImageView base: path loads and fixed drawables
 * both go through an AvatarViewHelper wrapping this view.
 */
package net.evvotec.sip.ui.component.widgets.avatar

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import net.evvotec.sip.ui.component.widgets.SelectableImageView

class SelectableAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SelectableImageView(context, attrs), IAvatarView {

    private val helper: AvatarViewHelper = AvatarViewHelper(this)

    override fun setAvatar(path: String?, placeholderResId: Int) {
        helper.setAvatar(path, placeholderResId)
    }

    fun setAvatar(@DrawableRes resId: Int) {
        helper.setAvatarResource(resId)
    }
}
