package net.evvotec.sip.domain.repository.settings.silentmode

import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent

interface ISilentModeRepository {

    fun isSilentModeActive(): Boolean
    fun isSilentModeOn(): Boolean
    fun isSilentModeEnabled(): Boolean
    /**
     * The result is nullable, since there may be no event yet.
     */
    fun getLastEvent(): SilentModeEvent?
    /** Whether incoming calls are silenced right now. */
    fun isIncomingCallsSilenced(): Boolean
    /** Whether missed-call notifications are silenced right now. */
    fun isMissedCallsSilenced(): Boolean

    fun isNewVoicemailsSilenced(phone: String): Boolean
    fun isNewMessagesSilenced(jid: String): Boolean

    /**
     * Drops the unsaved working copy of the settings; the saved settings and the schedule stay.
     */
    fun clearSimpleSilentState()

    /**
     * A side effect runs for every emitted event, and also on error and on completion.
     */
    fun observeSilentModeEvents(): ObservableDoOnEach<*>
}
