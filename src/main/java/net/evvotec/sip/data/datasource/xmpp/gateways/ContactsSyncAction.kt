/*
 * Runs one of five enable/disable reactions as an RxJava Action, chosen by kind and applied to
 * target, which run() casts to the type that kind expects. Kind 0 disconnects a chat gateway. Kind
 * 1 logs and stores the contacts-sync flag. Kind 2 registers or unregisters a contacts content
 * observer. Kind 3 reloads hunt-group records and may warn about silent mode, and any other kind
 * drives the sync-settings presenter. A target of the wrong type makes run() throw
 * ClassCastException.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways

import android.provider.ContactsContract

import io.reactivex.rxjava3.functions.Action

import net.evvotec.sip.data.repository.contacts.MobileContactsSyncRepositoryImpl
import net.evvotec.sip.domain.interactors.sync.MobileContactsSyncInteractor
import net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter
import net.evvotec.sip.utils.extensions.RxExtensions

class ContactsSyncAction(val target: Any, val enabled: Boolean, val kind: Int) : Action {

    /**
     * Fixes kind to 4, which reaches the else branch of run().
     */
    constructor(presenter: MobileContactsSyncSettingsPresenter, enabled: Boolean) : this(presenter, enabled, 4)

    override fun run() {
        when (kind) {
            0 -> (target as SingleUserChatGateway).disconnectConnection(true, enabled)
            1 -> {
                val repository = target as MobileContactsSyncRepositoryImpl
                val logger = repository.logger
                logger.d("[isContactsSource:$enabled]", null)
                repository.syncDetailsStorage.setSyncEnabled(enabled)
            }
            2 -> {
                val interactor = target as MobileContactsSyncInteractor
                val logger = interactor.logger
                logger.d("[register:$enabled]", null)
                val observer = interactor.contentObserver
                // Only (un)register when the observer state actually changes
                if (observer.observing != enabled) {
                    val context = interactor.context
                    if (enabled) {
                        context.contentResolver
                            .registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer)
                    } else {
                        context.contentResolver.unregisterContentObserver(observer)
                    }
                }
                // The flag is set even when nothing changed, so it always matches the last
                // requested state, which the guard above compares against.
                observer.observing = enabled
            }
            3 -> {
                val presenter = target as HuntGroupsPresenter
                presenter.getRecords()
                if (enabled) {
                    if (presenter.huntGroupsInteractor.isSilentModeEnabled()) {
                        presenter.viewState.showSilentModeWarning()
                    }
                }
            }
            else -> {
                val presenter = target as MobileContactsSyncSettingsPresenter
                if (enabled) {
                    presenter.requestSyncStatus()
                } else {
                    // Disposes any status request still pending before the status and action
                    // button are hidden.
                    RxExtensions.safeDispose(presenter.syncStatusDisposable)
                    presenter.viewState.setSyncStatusVisible(false)
                    presenter.viewState.setActionBtnVisible(false)
                }
            }
        }
    }
}
