/*
 * Gives file-preview image requests rounded corners, with the radius read from a dimension
 * resource and applied as a Glide transformation.
 */
package net.evvotec.sip.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.LazyThreadSafetyMode
import net.evvotec.sip.R

class FilePreviewExtension(val context: Context) : IFilePreviewExtension {

    /**
     * Built on first use and then reused; NONE means no locking, so access is expected from a
     * single thread.
     */
    private val roundedCorners by lazy(LazyThreadSafetyMode.NONE) {
        RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.rounded_preview_corner_radius))
    }

    override fun applyPreview(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        return builder.transform(roundedCorners as RoundedCorners)
    }

}
