/*
 * Drives a settings screen's view state from injected interactors and storages. Construction
 * injects dependencies through an optional component and marks the presenter active, and only an
 * active presenter subscribes to anything or touches the view. On attach, feature-flag streams,
 * the connection state and a call-through check are observed on the main thread and turned into
 * visibility toggles, labels and subtitles. Two feature subscriptions are held in fields so
 * repeated attaches reuse a live one, and detach disposes just those two; the rest go through
 * addDisposable.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.Context

import javax.inject.Inject

import com.arellomobile.mvp.InjectViewState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.LambdaObserver

import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.analytics.CallRoutingPortalAnalyticsHelper
import net.evvotec.sip.domain.analytics.CallThroughAnalyticsHelper
import net.evvotec.sip.domain.analytics.EmergencyPortalAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.e911.IE911PortalInteractor
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.profile.IProfileInteractor
import net.evvotec.sip.domain.interactors.ringtones.IRingtonesInteractor
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.ui.mvp.transitions.profile.settings.CallSettingsRouter
import net.evvotec.sip.ui.mvp.transitions.profile.settings.CallSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.views.ISettingsView
import net.evvotec.sip.utils.RingtoneHelper
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sip.utils.extensions.isNotDisposed
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

@InjectViewState
class SettingsPresenter(component: ProfileComponent?) : BasePresenter<ISettingsView>() {

    val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    /**
     * With a null component nothing is injected and isActive is not set here, so the lateinit
     * fields stay uninitialised; every method below that reads them first checks isActive.
     */
    init {
        logger.logMessage("[SettingsPresenter]")
        component?.apply {
            injectSettingsPresenter(this@SettingsPresenter)
            // Set only after injection has filled the lateinit fields, so the guarded code can use
            // them.
            isActive = true
        }
    }

    @Inject
    lateinit var transitions: CallSettingsScreenTransitions

    @Inject
    lateinit var router: CallSettingsRouter

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var globalStorage: IGlobalStorage
    @Inject
    lateinit var callingNetworkStorage: ICallingNetworkStorage
    @Inject
    lateinit var sipSettingsStorage: ISipSettingsStorage

    @Inject
    lateinit var profileInteractor: IProfileInteractor
    @Inject
    lateinit var featureCheckerInteractor: IFeatureCheckerInteractor
    @Inject
    lateinit var callerIdInteractor: ICallerIdInteractor
    @Inject
    lateinit var ringtonesInteractor: IRingtonesInteractor
    @Inject
    lateinit var emergencyPortalInteractor: IE911PortalInteractor
    @Inject
    lateinit var ringtoneHelper: RingtoneHelper
    @Inject
    lateinit var networkRepository: INetworkRepository
    @Inject
    lateinit var callQualityFeedbackInteractor: ICallQualityFeedbackInteractor

    @Inject
    lateinit var callRoutingPortalAnalyticsHelper: CallRoutingPortalAnalyticsHelper
    @Inject
    lateinit var callThroughAnalyticsHelper: CallThroughAnalyticsHelper
    @Inject
    lateinit var emergencyPortalAnalyticsHelper: EmergencyPortalAnalyticsHelper

    @Inject
    lateinit var connectionStateService: IConnectionStateService

    /**
     * Holds the last value emitted by isCallThroughAvailable and stays false until the first
     * emission arrives.
     */
    var callThroughAvailable = false

    /**
     * Kept in fields, not passed to addDisposable, so listenToFeatures can tell whether a live
     * subscription exists and disposeSubscriptions can stop it; the subscribe result is cast to
     * LambdaObserver when stored.
     */
    var uniteLiteFeatureObserver: LambdaObserver<*>? = null
    var emergencyPortalObserver: LambdaObserver<*>? = null

    override fun attachView(view: ISettingsView?) {
        super.attachView(view)
        // Feature subscriptions start with the view; listenToFeatures keeps a single live one.
        listenToFeatures()
        // The call-through subscription is added again on each attach, after listenToFeatures has
        // set up the feature streams.
        if(isActive) {
            addDisposable(
                profileInteractor.isCallThroughAvailable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        callThroughAvailable = it
                        // The title depends on availability, and the subtitle is chosen in three
                        // cases. A blank formatted stored id gives the no-number text. When
                        // call-through is available, the alias text is shown instead of the
                        // number. Otherwise the formatted number itself is shown.
                        viewState.updateSwitchToCarrierItem(
                            context.getString(
                                if (it) R.string.Settings_SwitchMyCall
                                else R.string.Settings_EnableMyCall
                            ),
                            PhoneUtils.formatPhoneNumber(globalStorage.getStoredId()).let { number ->
                                if (number.isNullOrBlank()) context.getString(R.string.Settings_Select_CallerID_NoNumber)
                                else if (it) {
                                    // Alias_My_Cell is used when callingNetworkStorage reports an
                                    // alias, and Alias_Is_Not_Set when it does not.
                                    context.getString(
                                        if (callingNetworkStorage.isAliasSet()) R.string.Alias_My_Cell
                                        else R.string.Alias_Is_Not_Set
                                    )
                                } else number
                            }
                        )
                    }, {
                        // On error the item is left unchanged and callThroughAvailable keeps its
                        // previous value.
                        logger.logThrowableWithObject(
                            it,
                            "Failed to obtain call through availability",
                            null
                        )
                    })
            )
            // Read once per attach, with no subscription, so a later change in the rule reaches
            // the view only on the next attach.
            viewState.updateCallQualityFeedbackRule(callQualityFeedbackInteractor.getFeedbackRule())
        }
    }

    override fun detachView(view: ISettingsView?) {
        super.detachView(view)
        // Only the two field-held observers are stopped here; subscriptions passed to
        // addDisposable are not touched by this method.
        disposeSubscriptions()
    }

    fun disposeSubscriptions() {
        // The null-safe check makes this a no-op when the observer was never created or is already
        // disposed.
        if (uniteLiteFeatureObserver?.isNotDisposed() == true) uniteLiteFeatureObserver?.dispose()
        emergencyPortalObserver.let { observer ->
            if (observer?.isNotDisposed() == true) {
                observer?.dispose()
            }
        }
    }

    fun listenToFeatures() {
        if(isActive) {
            // A new subscription is made only when none exists or the old one is disposed, so
            // repeated attaches keep a single one.
            if (uniteLiteFeatureObserver.isDisposedOrNull()) {
                uniteLiteFeatureObserver = featureCheckerInteractor
                    .getCallsToExternalNumbers()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The switch-to-carrier item is shown exactly when the
                        // callsToExternalNumbers feature reports enabled.
                        viewState.updateSwitchToCarrierVisibility(it.isEnabled)
                    }, {
                        logger.logThrowableWithObject(
                            it,
                            "Failed to obtain features.voice.callsToExternalNumbers status",
                            null
                        )
                    }) as LambdaObserver<*>
            }
            // This subscription and the next two are not held in fields, so each call of
            // listenToFeatures adds a fresh one through addDisposable.
            addDisposable(
                featureCheckerInteractor.getOutboundCallerIdFormAvailable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewState.updateCallerIdVisibility(it.isEnabled)
                    }, {
                        logger.logThrowableWithObject(
                            it,
                            "Failed to obtain features.settings.outboundCallerIdFormAvailable status",
                            null
                        )
                    })
            )
            addDisposable(
                featureCheckerInteractor.getCallForwarding()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewState.updateCallForwardingVisibility(it.isEnabled)
                    }, {
                        logger.logThrowableWithObject(it,
                            "Failed to obtain features.voice.callForwarding status", null)
                    })
            )
            addDisposable(
                featureCheckerInteractor.getCallBlockingForAndroid()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewState.updateCallBlockingVisibility(it.isEnabled)
                    }, {
                        logger.logThrowableWithObject(it,
                            "Failed to obtain features.voice.callBlockingForAndroid status", null)
                    })
            )
            // Follows the same reuse rule as uniteLiteFeatureObserver above.
            if (emergencyPortalObserver.isDisposedOrNull()) {
                emergencyPortalObserver = emergencyPortalInteractor.observeEmergencyPortalFeatureState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Two flags are applied from one emission: whether the portal entry exists
                        // at all and whether it opens in the app.
                        viewState.makeEmergencyPortalAvailable(it.isEnabled)
                        viewState.setTheWayToOpenEmergencyPortal(it.isShowInAppEnabled)
                    }, {
                        logger.logThrowableWithObject(
                            it,
                            "Failed to obtain features.settings.emergencyAddressModal status",
                            null
                        )
                        // A failing feature stream hides the portal entry, so the view does not
                        // keep a stale enabled state.
                        viewState.makeEmergencyPortalAvailable(false)
                    }) as LambdaObserver<*>
            }
            // Read synchronously from storage on each call; the flag is not observed, so a later
            // change shows only on the next call.
            val isSipSettingsVisible = sipSettingsStorage.isSipSettingsEnabled()
            viewState.setEnableSipSettings(isSipSettingsVisible)
            // The current IP version is pushed at once, so the view has a value before the stream
            // below emits anything.
            viewState.updateSipIpVersion(connectionStateService.getConnectionState().sipTransportIpVersion)
            // The connection-state stream is subscribed on the IO scheduler, while view updates
            // are moved to the main thread.
            addDisposable(
                connectionStateService
                    .observeConnectionState()
                    .subscribeOn(Rx3Schedulers.ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewState.updateSipIpVersion(it.sipTransportIpVersion)
                    }, {
                        logger.logThrowableWithObject(it, "Failed to obtain SIP state changes", null)
                    })
            )
            // Like the SIP settings flag, this is read once per call and is not observed
            // afterwards.
            viewState.updateCallQualityFeedbackAvailability(callQualityFeedbackInteractor.isFeedbackEnabled())
        }
    }
}
