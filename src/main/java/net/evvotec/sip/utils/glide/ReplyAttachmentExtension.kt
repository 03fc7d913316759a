/*
 * Configures reply-attachment thumbnails: a fixed placeholder drawable, loading at exactly the
 * requested size, then center-crop followed by rounded corners whose radius comes from a dimension
 * resource.
 */
package net.evvotec.sip.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.LazyThreadSafetyMode
import net.evvotec.sip.R

class ReplyAttachmentExtension(val context: Context) : IReplyAttachmentExtension {

    private val roundedCorners by lazy(LazyThreadSafetyMode.NONE) {
        RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.rounded_preview_corner_radius))
    }

    override fun applyReply(builder: RequestBuilder<Drawable>, size: Size): RequestBuilder<Drawable> {
        // MultiTransformation applies its steps in order, so the image is first cropped to fill
        // the size and then its corners are rounded; override makes Glide load at size.width by
        // size.height instead of the target view's size.
        return builder
            .placeholder(R.drawable.ic_channel_message_rect_corner)
            .override(size.width, size.height)
            .transform(MultiTransformation(CenterCrop(), roundedCorners as RoundedCorners))
    }

}
