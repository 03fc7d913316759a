/*
 * Wraps a target and an integer tag into a function that takes no arguments and, when called, runs
 * the action the tag selects. Each branch casts target to the type it needs, so a target that does
 * not match its tag throws ClassCastException on invoke.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.daldevo.uanalytics.user.BasePendoUserAnalytics
import net.evvotec.sip.R
import net.evvotec.sip.utils.cache.ExpireLruCache
import net.evvotec.sip.utils.glide.FilePreviewExtension
import net.evvotec.sip.utils.glide.ReplyAttachmentExtension

internal class TaggedThunk(
    private val target: Any,
    private val tag: Int
) : () -> Any {

    /**
     * Tags 0 to 3 select their own branch, and any other value takes the ReplyAttachmentExtension
     * branch; tag 0 pushes true into the found channels subject.
     */
    override fun invoke(): Any = when (tag) {
        0 -> { (target as FoundChannelsPresenter).foundChannelsSubscriber.channelSubject.onNext(true) }

        1 -> { BasePendoUserAnalytics.ConfigurationKeys() }

        2 -> { (target as ExpireLruCache<*>).run { timeoutUnit.toMillis(getIfFresh) } }

        // This branch and the default one both build RoundedCorners from the
        // rounded_preview_corner_radius dimension in pixels.
        3 -> { (target as FilePreviewExtension).run { RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.rounded_preview_corner_radius)) } }

        else -> { (target as ReplyAttachmentExtension).run { RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.rounded_preview_corner_radius)) } }
    }
}
