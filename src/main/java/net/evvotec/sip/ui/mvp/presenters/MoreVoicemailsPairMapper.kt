/*
 * Passes the fetched voicemail records and their paired Boolean to the presenter's matchContacts.
 * It also passes the items captured at construction and returns the result untyped as Any.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class MoreVoicemailsPairMapper(private val presenter: VoicemailPresenter, private val currentVoicemails: List<IVoicemailView.Item>) : Function<Pair<VoicemailRecords, Boolean>, Any> {
    override fun apply(result: Pair<VoicemailRecords, Boolean>): Any {
        return presenter.matchContacts(result.first, result.second, currentVoicemails)
    }
}
