/*
 * Each of the three sources is mapped to booleans, and combineLatest emits only after every source
 * has produced a value, then again whenever any of them changes. Chat messaging needs both the
 * feature flag and the user's directory flag. Text messages need both the SMS sub-feature and a
 * configured SMS setup. distinctUntilChanged drops states equal to the previous one.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.messaging.UserMessagingState
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.usecase.GetUserMessagingStateUseCase
import net.evvotec.sip.domain.usecase.IsSmsConfiguredUseCase

/**
 * Combines the chat feature flags, the current user's messaging flag and the SMS configuration
 * into a [UserMessagingState].
 */

@UserScope
class GetUserMessagingStateUseCaseImpl(
    private val smsConfiguredUseCase: IsSmsConfiguredUseCase,
    private val featuresRepository: IFeaturesRepository,
    private val chatFeaturesHelper: ChatFeaturesHelper,
    private val contactRepository: IContactRepository
) : GetUserMessagingStateUseCase {

    override operator fun invoke(): Observable<UserMessagingState> {
        // The helper's feature is replaced before both queries run, so the pair always reflects
        // the feature value that was just emitted.
        val observeSigma = featuresRepository
            .getFeature("features.chat")
            .map { feature ->
                chatFeaturesHelper.feature = feature
                Pair(
                    chatFeaturesHelper.isChatMessagingEnabled(),
                    chatFeaturesHelper.isFeatureEnabled("features.chat.messaging.sms")
                )
            }
        // The user lookup yields at most one value. Appending never() keeps this source open, so
        // the combined stream does not end when the lookup completes.
        val observeDirectoryContact = contactRepository
            .getCurrentUser()
            .map(ActiveDirectoryContact::isMessagingEnabled)
            .toObservable()
            .concatWith(Observable.never())
        // never() is appended here too, so completion of the SMS source cannot end the combined
        // stream.
        val observeSmsFeature = smsConfiguredUseCase().concatWith(Observable.never())
        return Observable.combineLatest(
            observeSigma, observeDirectoryContact, observeSmsFeature
        ) { sigma, directory, sms ->
            val (feature, subFeature) = sigma as Pair<Boolean, Boolean>
            val directoryFeature = directory as Boolean
            val smsFeature = sms as Boolean

            // For example, if the directory allows messaging but the chat feature is off,
            // messaging is false.
            val messaging = directoryFeature && feature
            val textMessages = smsFeature && subFeature

            UserMessagingState(messaging, textMessages)
        }.distinctUntilChanged()
    }

}
