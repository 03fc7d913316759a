/*
 * Merges the already loaded voicemail items with a newly fetched page and emits count-and-list
 * pairs. If call blocking is enabled, it emits again each time the blocked-number observation
 * does; otherwise it emits once. The total count from the input pair passes through unchanged.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sipdata.utils.phone.PhoneUtils

internal class CallBlockingRuleMapper(
    private val items: List<IVoicemailView.Item>,
    private val blockingEnabled: Boolean,
    private val presenter: VoicemailPresenter
) : Function<Pair<Int, List<IVoicemailView.Item>>, Flowable<Pair<Int, List<IVoicemailView.Item>>>> {
    override fun apply(pair: Pair<Int, List<IVoicemailView.Item>>): Flowable<Pair<Int, List<IVoicemailView.Item>>> {
        val totalCount = pair.first
        // Held items come first and the new page's items follow; for example, 20 held items plus a
        // 10-item page give a 30-item list.
        val voicemails = items + pair.second
        // With call blocking enabled, the items get their blocked marks from the distinct numbers' states
        return if (blockingEnabled) {
            // Numbers are plus-prefixed and then deduplicated before they are observed. Each
            // emission goes first to BlockedMarkMatcher through doOnNext, then BlockedMarkMapper
            // produces the list.
            presenter.voiceMailInteractor
                .observeBlockedNumbers(voicemails.map { PhoneUtils.addPlusPrefix(it.voicemail.phoneNumber) }.distinct())
                .doOnNext(BlockedMarkMatcher(voicemails))
                .map(BlockedMarkMapper(voicemails))
        } else {
            // With blocking off, the merged list is emitted once and the stream completes.
            Flowable.just(voicemails)
        }
            .map(CallBlockingCountPairMapper(totalCount))
    }
}
