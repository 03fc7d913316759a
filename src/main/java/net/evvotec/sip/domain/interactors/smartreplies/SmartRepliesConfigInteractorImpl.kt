/*
 * Backs the two writable flags with SmartRepliesPrefs and derives availability from two use cases;
 * nothing is cached, so every read goes back to its source.
 */
package net.evvotec.sip.domain.interactors.smartreplies

import net.evvotec.sip.data.datasource.storages.preferences.SmartRepliesPrefs
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.usecase.SmartRepliesAvailableUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesMessagesLoadCountUseCase

@UserScope
class SmartRepliesConfigInteractorImpl(
    private val availableUseCase: SmartRepliesAvailableUseCase,
    private val messagesLoadCountUseCase: SmartRepliesMessagesLoadCountUseCase,
    private val prefs: SmartRepliesPrefs
) : SmartRepliesConfigInteractor {

    /**
     * This is stored in the edit-before-send preference, not the smart-replies one.
     */
    override var isEnabled: Boolean
        get() = prefs.isEditBeforeSendEnabled
        set(value) {
            prefs.isEditBeforeSendEnabled = value
        }

    /**
     * Computed on every read. The && skips the count use case when availability is false, and a
     * count of 0 still yields false.
     */
    override val isAvailable: Boolean
        get() = availableUseCase() && messagesLoadCountUseCase() > 0

    /**
     * Maps to the isSmartRepliesEnabled preference.
     */
    override var isSuggestionsShown: Boolean
        get() = prefs.isSmartRepliesEnabled
        set(value) {
            prefs.isSmartRepliesEnabled = value
        }
}
