/*
 * Contract for adding preview options to a Glide drawable request; DUMMY is the no-op default that
 * GlideExtensions starts with.
 */
package net.evvotec.sip.utils.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

interface IFilePreviewExtension {

    fun applyPreview(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable>

    companion object {
        val DUMMY = object : IFilePreviewExtension {
            override fun applyPreview(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
                return builder
            }
        }
    }
}
