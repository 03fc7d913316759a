/*
 * Publishes content request results to subscribers as ContentRequestProgress events through one
 * PublishSubject.
 */
package net.evvotec.sip.domain.content

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import net.evvotec.sip.domain.model.content.ContentRequestProgress

class ContentRequestProcessor : IContentRequestProgressProvider, IContentRequestProgressListener {
    /**
     * A PublishSubject does not replay, so subscribers miss results published before they
     * subscribe.
     */
    val progressSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * The request progress published on progressSubject.
     */
    val searchStatusProcess: Observable<ContentRequestProgress> = progressSubject.ofType(ContentRequestProgress::class.java)

    /**
     * Wrapped as ResultReceived so it passes the ContentRequestProgress type filter.
     */
    fun publishResult(contentRequestResult: ContentRequestResult) {
        val contentRequest = ContentRequestProgress.ResultReceived(contentRequestResult)
        progressSubject.onNext(contentRequest)
    }
}
