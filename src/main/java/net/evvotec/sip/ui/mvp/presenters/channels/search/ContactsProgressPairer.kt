/*
 * Combines two content request progresses into a pair with a stateless combining function, so the
 * mapper can receive both as one value.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search

import io.reactivex.rxjava3.functions.BiFunction
import net.evvotec.sip.domain.model.content.ContentRequestProgress

internal object ContactsProgressPairer : BiFunction<ContentRequestProgress, ContentRequestProgress, Pair<ContentRequestProgress, ContentRequestProgress>> {
    override fun apply(
        t1: ContentRequestProgress,
        t2: ContentRequestProgress
    ): Pair<ContentRequestProgress, ContentRequestProgress> {
        return t1 to t2
    }
}
