/*
 * Contract for configuring a reply-attachment Glide request at a given size; DUMMY returns the
 * builder as is and ignores the size.
 */
package net.evvotec.sip.utils.glide

import android.graphics.drawable.Drawable
import android.util.Size
import com.bumptech.glide.RequestBuilder

interface IReplyAttachmentExtension {

    fun applyReply(builder: RequestBuilder<Drawable>, size: Size): RequestBuilder<Drawable>

    companion object {
        val DUMMY = object : IReplyAttachmentExtension {
            override fun applyReply(builder: RequestBuilder<Drawable>, size: Size): RequestBuilder<Drawable> {
                return builder
            }
        }
    }
}
