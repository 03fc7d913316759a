/*
 * Chooses a Glide scaling transformation for attachment images from the requested size and applies
 * it to the request builder.
 */
package net.evvotec.sip.utils.glide

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter

class AttachmentExtension : IAttachmentExtension {

    override fun applyAttachment(
        builder: RequestBuilder<Drawable>,
        size: Size
    ): RequestBuilder<Drawable> {
        // Wrap-content sizes keep the image inside its bounds, explicit sizes fit them
        val scaleType = if (size.width == ViewGroup.LayoutParams.WRAP_CONTENT &&
            size.height == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            // Only when both dimensions are WRAP_CONTENT; a mixed size such as WRAP_CONTENT by 300
            // takes the FitCenter branch.
            CenterInside()
        } else {
            FitCenter()
        }

        return builder.transform(scaleType)
    }
}
