/*
 * Fills one image view with an avatar using Glide: a path is loaded with circle crop and a
 * placeholder, while a drawable resource is set directly.
 */
package net.evvotec.sip.ui.component.widgets.avatar

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import net.evvotec.sip.ui.component.util.applyThemeSignature

class AvatarViewHelper(val imageView: ImageView) : IAvatarView {

    fun setAvatarResource(@DrawableRes placeholderResId: Int) {
        // Clearing first keeps an earlier load still in flight from later replacing the resource.
        Glide.with(imageView.context).clear(imageView)
        imageView.setImageResource(placeholderResId)
    }

    override fun setAvatar(path: String?, placeholderResId: Int) {
        Glide.with(imageView.context)
            .load(path)
            .applyThemeSignature(imageView.context)
            .circleCrop()
            .placeholder(placeholderResId)
            .into(imageView)
    }
}
