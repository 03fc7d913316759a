/*
 * Contract for adjusting a Glide drawable request for an attachment at a given size, plus a DUMMY
 * default.
 */
package net.evvotec.sip.utils.glide

import android.graphics.drawable.Drawable
import android.util.Size
import com.bumptech.glide.RequestBuilder

interface IAttachmentExtension {

    fun applyAttachment(
        builder: RequestBuilder<Drawable>,
        size: Size
    ): RequestBuilder<Drawable>

    companion object {
        val DUMMY = object : IAttachmentExtension {
            override fun applyAttachment(
                builder: RequestBuilder<Drawable>,
                size: Size
            ): RequestBuilder<Drawable> {
                // Ignores the size and adds no options, so requests load as if no extension were
                // set.
                return builder
            }
        }
    }

}
