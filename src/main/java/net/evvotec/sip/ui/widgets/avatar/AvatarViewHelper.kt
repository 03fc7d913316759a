/*
 * Loads avatars into a wrapped ImageView with Glide, circle-cropped from a URL, or sets a plain
 * resource after cancelling Glide's work.
 */
package net.evvotec.sip.ui.widgets.avatar

import android.widget.ImageView

import com.bumptech.glide.Glide

public class AvatarViewHelper(public val imageView: ImageView) : IAvatarView {

    public fun setPlaceholderResource(res: Int) {
        // Clearing first stops a pending URL load from later replacing the resource.
        Glide.with(imageView.context).clear(imageView)
        imageView.setImageResource(res)
    }

    override fun setAvatar(url: String?, placeholder: Int) {
        Glide.with(imageView.context)
            .load(url)
            .circleCrop()
            .placeholder(placeholder)
            .into(imageView)
    }
}
