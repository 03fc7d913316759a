/*
 * Unpacks a pair of records and flag, then matches the records against contacts. It passes the
 * call-blocking flag and an empty list as the third argument, and returns whatever matchContacts
 * returns.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords

internal class VoicemailPresenterUpdateVoicemails2(
    private val presenter: VoicemailPresenter
) : Function<Pair<VoicemailRecords, Boolean>, Any> {

    override fun apply(items: Pair<VoicemailRecords, Boolean>): Any {
        val records = items.first
        val isCallBlockingEnabled = items.second
        return presenter.matchContacts(records, isCallBlockingEnabled, emptyList())
    }
}
