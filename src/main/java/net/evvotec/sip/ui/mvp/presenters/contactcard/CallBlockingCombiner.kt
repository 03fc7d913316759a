/*
 * Merges two feature flags with contact data captured at construction into one tuple for the
 * contact card. ShowCallHistoryMapper uses it as the zip function: messaging state, contact,
 * presence and the block flag pass through unchanged, and only each Feature's isEnabled value is
 * read.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.BiFunction
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.UserMessagingState

class CallBlockingCombiner(
    private val userMessagingState: UserMessagingState,
    private val contact: Contact?,
    private val presence: Presence?,
    private val numberIsBlocked: Boolean
) : BiFunction<Feature, Feature,
    ContactCardFragmentPresenter.ContactDataCallBlockingEnabledTuple> {
    /**
     * Argument order matters: the first Feature fills the call-blocking slot and the second fills
     * the report-spam slot.
     */
    override fun apply(
        isCallBlockingFeatureEnabled: Feature,
        isReportSpamFeatureEnabled: Feature
    ) = ContactCardFragmentPresenter.ContactDataCallBlockingEnabledTuple(
        userMessagingState,
        contact,
        presence,
        numberIsBlocked,
        isCallBlockingFeatureEnabled.isEnabled,
        isReportSpamFeatureEnabled.isEnabled
    )
}
