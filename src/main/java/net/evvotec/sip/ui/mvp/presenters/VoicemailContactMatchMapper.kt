/*
 * Casts the emitted voicemail and delegates to VoicemailPresenter.matchContactByPhone with the
 * presenter and the blocked flag fixed at construction.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.voicemail.Voicemail

class VoicemailContactMatchMapper(private val presenter: VoicemailPresenter, private val blocked: Boolean) : Function<Any, Any> {
    override fun apply(voiceMail: Any): Any = VoicemailPresenter.matchContactByPhone((voiceMail as Voicemail), presenter, blocked)
}
