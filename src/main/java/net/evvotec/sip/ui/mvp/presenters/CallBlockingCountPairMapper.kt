/*
 * Pairs each emitted item list with the total count fixed at construction, so the count travels
 * downstream alongside the list.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class CallBlockingCountPairMapper(private val totalCount: Int) : Function<List<IVoicemailView.Item>, Pair<Int, List<IVoicemailView.Item>>> {
    override fun apply(t: List<IVoicemailView.Item>) = Pair(totalCount, t)
}
