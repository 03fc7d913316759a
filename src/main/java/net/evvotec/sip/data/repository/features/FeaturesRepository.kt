/*
 * Builds the user's feature tree when the repository is constructed and answers queries against
 * it. The load runs on the IO scheduler. A first callable yields a Boolean that picks the branch.
 * When it is false, user licenses are fetched and handed with licenseStorage to an action. They
 * are then turned into a Feature tree under the key "features", merged by featureManager into a
 * fresh root built from featureStorage, and pushed into featuresSubject. Every query method reads
 * featuresSubject: isFeatureEnabled and observeFeature take the first tree, getFeature follows
 * every tree, and loadFeatures lists enabled leaf keys of the current one.
 */
package net.evvotec.sip.data.repository.features

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.subjects.BehaviorSubject
import net.evvotec.sip.data.datasource.rest.apis.api.UserProfileApi
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorageSupplier
import net.evvotec.sip.data.datasource.storages.FeatureStorage
import net.evvotec.sip.data.datasource.storages.LicenseStorage
import net.evvotec.sip.data.model.feature.FeatureManager
import net.evvotec.sip.data.model.licence.UserLicenses
import net.evvotec.sip.data.model.licence.mapper.UserLicensesMapper
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.feature.FeatureNotFoundException
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.utils.extensions.subscribeAndDispose
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.TextUtil
import app.actions.ActionRunner
import app.actions.ReactiveActions

/**
 * Construction itself starts the load in init, so each new instance issues its own load.
 */
@UserScope
class FeaturesRepository constructor(
    internal val featureManager: FeatureManager,
    internal val featureStorage: FeatureStorage,
    internal val userProfileApi: UserProfileApi,
    internal val licenseStorage: LicenseStorage,
    internal val licensesMapper: UserLicensesMapper
) : IFeaturesRepository {

    /**
     * Holds the latest feature tree. New subscribers get the current value at once, or wait until
     * the first onNext. loadFeatures reads value directly, which is null until then.
     */
    internal val featuresSubject: BehaviorSubject<Feature> = BehaviorSubject.create()

    /**
     * Recomputed on every read. Only the top-level Feature object is new: featureSet is passed on
     * as the same reference the stored state holds. The cast throws if the stored value is null or
     * not a Feature.
     */
    private val rootFeatureCopy: Feature
        get() {
            val state = featureStorage.state.value as Feature
            return Feature(state.isEnabled, state.version, state.featureSet)
        }

    /**
     * subscribeOn moves the whole chain to the IO scheduler, so the constructor returns before any
     * loading or merging happens. Queries issued meanwhile see an empty subject.
     */
    init {
        // The Boolean from this callable chooses the path: true runs only a Completable, and false
        // runs the license fetch, tree build and merge below.
        Single.fromCallable(FeatureLoadCallable<Boolean>(this, 0))
            .flatMapCompletable { isUserAsGuest ->
                if (isUserAsGuest) {
                    Completable.fromCallable(FeatureLoadCallable<Unit>(this, 1))
                } else {
                    // defer creates the license Single only at subscription time, on the IO
                    // thread, rather than while the chain is assembled.
                    Single.defer(ContactsStorageSupplier(this, 1) as Supplier<Single<UserLicenses>>)
                        .flatMap { userLicenses ->
                            Completable.fromAction(ActionRunner(5, licenseStorage, userLicenses))
                                .andThen(Single.fromCallable(FeatureLoadCallable<UserLicenses>(this, 2)))
                        }
                        .onErrorReturn(ReactiveActions(this, 8) as Function<Throwable, UserLicenses>)
                        .map { userLicenses: UserLicenses ->
                            // Builds the feature tree described by the user's licenses
                            val licenseFeature = Feature(true)
                            val featuresRoot = Feature(true)
                            val voiceLicenses = userLicenses.licenses.voiceLicenses
                            val voiceMailLicenses = userLicenses.licenses.voiceMailLicenses
                            val chatLicenses = userLicenses.licenses.chatLicenses
                            val meetingsLicenses = userLicenses.licenses.meetingsLicenses
                            val settingsLicenses = userLicenses.licenses.settingsLicenses
                            val callHistoryLicenses = userLicenses.licenses.callHistoryLicenses
                            val popupLicenses = userLicenses.licenses.popupLicenses

                            if (voiceLicenses != null) {
                                featuresRoot.featureSet["features.voice"] =
                                    Feature(voiceLicenses.isEnabled).apply {
                                        // Inside apply, isEnabled is the new node's own flag, i.e.
                                        // voiceLicenses.isEnabled. A disabled area therefore gets
                                        // no children, and each null detail licence is skipped
                                        // rather than added as disabled.
                                        if (isEnabled) {
                                            voiceLicenses.voiceLicenseDetails?.callsToExternalNumbersLicense?.let { license ->
                                                featureSet["features.voice.callsToExternalNumbers"] = Feature(license.isEnabled)
                                            }
                                            voiceLicenses.voiceLicenseDetails?.fmFmLicense?.let { license ->
                                                featureSet["features.voice.fmfm"] = Feature(license.isEnabled)
                                            }
                                            voiceLicenses.voiceLicenseDetails?.callForwardingLicense?.let { license ->
                                                featureSet["features.voice.callForwarding"] = Feature(license.isEnabled)
                                            }
                                            voiceLicenses.voiceLicenseDetails?.callBlockingLicense?.let { license ->
                                                featureSet["features.voice.callBlockingForAndroid"] = Feature(license.isEnabled)
                                            }
                                            voiceLicenses.voiceLicenseDetails?.reportSpamLicense?.let { license ->
                                                featureSet["features.voice.reportSpam"] = Feature(license.isEnabled)
                                            }
                                            voiceLicenses.voiceLicenseDetails?.callThroughLicense?.let { license ->
                                                featureSet["features.voice.callThroughForAndroid"] = Feature(license.isEnabled)
                                            }
                                            voiceLicenses.voiceLicenseDetails?.teleAgentLicense?.let { license ->
                                                featureSet["features.voice.ccTeleagentForAndroid"] = Feature(license.isEnabled)
                                            }
                                            voiceLicenses.voiceLicenseDetails?.emergencyCallsLicense?.let { license ->
                                                featureSet["features.voice.emergencyCalling"] = Feature(license.isEnabled)
                                            }
                                        }
                                    }
                            }

                            // Voicemail defaults to enabled. With voiceMailLicenses null, the
                            // result is features.vm true with voiceTranscription true and
                            // emailNotification true; with vmLicenseDetails null but the area
                            // enabled, both children are still true.
                            featuresRoot.featureSet["features.vm"] =
                                Feature(voiceMailLicenses?.isEnabled ?: true).apply {
                                    if (isEnabled) {
                                        featureSet["features.vm.voiceTranscription"] =
                                            Feature(voiceMailLicenses?.vmLicenseDetails?.voiceTranscriptionLicense?.isEnabled ?: true)
                                        featureSet["features.vm.emailNotification"] =
                                            Feature(voiceMailLicenses?.vmLicenseDetails?.emailNotificationLicense?.isEnabled ?: true)
                                    }
                                }

                            if (chatLicenses != null) {
                                featuresRoot.featureSet["features.chat"] =
                                    Feature(chatLicenses.isEnabled).apply {
                                        // Reads chatLicenses.isEnabled directly; this is the same
                                        // value as the node's own isEnabled, so the two styles are
                                        // interchangeable here.
                                        if (chatLicenses.isEnabled) {
                                            val messaging = chatLicenses.chatLicenseDetails?.chatLicenseMessaging
                                            // A missing messaging licence yields an enabled
                                            // messaging node with no children, because children
                                            // are only added when messaging is non-null and
                                            // enabled.
                                            val messagingFeature = Feature(messaging?.isEnabled ?: true).apply {
                                                if (messaging != null && messaging.isEnabled) {
                                                    val smsLicense = messaging.chatLicenseMessagingDetails?.chatSmsLicense
                                                    val groupMmsLicense = messaging.chatLicenseMessagingDetails?.groupMmsLicense
                                                    val instantLicense = messaging.chatLicenseMessagingDetails?.chatInstantLicense
                                                    if (smsLicense != null) {
                                                        featureSet["features.chat.messaging.sms"] = Feature(smsLicense.isEnabled)
                                                    }
                                                    if (groupMmsLicense != null) {
                                                        featureSet["features.chat.messaging.groupMms"] =
                                                            Feature(groupMmsLicense.isEnabled).apply {
                                                                // The sending child is nested under groupMms and is
                                                                // added even when groupMms itself is disabled, as
                                                                // long as its details are present.
                                                                groupMmsLicense.groupMmsDetails?.groupMmsSendingAndroid?.let { sendingAndroid ->
                                                                    featureSet["features.chat.messaging.groupMms.groupMmsSendingAndroid"] =
                                                                        Feature(sendingAndroid.isEnabled)
                                                                }
                                                            }
                                                    }
                                                    // A single instant licence drives two keys, so group
                                                    // and single chat are always enabled or disabled
                                                    // together.
                                                    if (instantLicense != null) {
                                                        featureSet["features.chat.messaging.group"] = Feature(instantLicense.isEnabled)
                                                        featureSet["features.chat.messaging.single"] = Feature(instantLicense.isEnabled)
                                                    }
                                                }
                                            }
                                            val markAsUnread = chatLicenses.chatLicenseDetails?.chatLicenseMarkAsUnread
                                            // Unlike messaging, a missing markAsUnread licence
                                            // defaults to disabled.
                                            val markAsUnreadFeature = Feature(markAsUnread != null && markAsUnread.isEnabled)
                                            // Both chat children are attached only when chat is
                                            // enabled, so a disabled chat node has an empty
                                            // featureSet.
                                            featureSet["features.chat.messaging"] = messagingFeature
                                            featureSet["features.chat.markAsUnread"] = markAsUnreadFeature
                                        }
                                    }
                            }

                            // Same pattern as voice: a null licence omits the node, a disabled one
                            // has no children, and each child mirrors its own licence flag.
                            if (meetingsLicenses != null) {
                                featuresRoot.featureSet["features.meetings"] =
                                    Feature(meetingsLicenses.isEnabled).apply {
                                        if (isEnabled) {
                                            meetingsLicenses.meetingsLicensesDetails?.calendarPanelLicense?.let { license ->
                                                featureSet["features.meetings.calendarPanel"] = Feature(license.isEnabled)
                                            }
                                        }
                                    }
                            }

                            // Each of the four settings children is added only if its licence in
                            // settingsLicensesDetails is non-null.
                            if (settingsLicenses != null) {
                                featuresRoot.featureSet["features.settings"] =
                                    Feature(settingsLicenses.isEnabled).apply {
                                        if (isEnabled) {
                                            settingsLicenses.settingsLicensesDetails?.emergencyPortalInAppLicense?.let { license ->
                                                featureSet["features.settings.emergencyAddressModal"] = Feature(license.isEnabled)
                                            }
                                            settingsLicenses.settingsLicensesDetails?.emergencyPortalInExtBrowserLicense?.let { license ->
                                                featureSet["features.settings.emergencyAddressExternalLink"] = Feature(license.isEnabled)
                                            }
                                            settingsLicenses.settingsLicensesDetails?.callerIdLicense?.let { license ->
                                                featureSet["features.settings.outboundCallerIdFormAvailable"] = Feature(license.isEnabled)
                                            }
                                            settingsLicenses.settingsLicensesDetails?.customLogo?.let { license ->
                                                featureSet["features.settings.customLogoForAndroid"] = Feature(license.isEnabled)
                                            }
                                        }
                                    }
                            }

                            if (callHistoryLicenses != null) {
                                featuresRoot.featureSet["features.callHistory"] =
                                    Feature(callHistoryLicenses.isEnabled).apply {
                                        if (isEnabled) {
                                            callHistoryLicenses.callHistoryLicensesDetails?.huntGroup?.let { license ->
                                                featureSet["features.callHistory.huntGroupForAndroid"] = Feature(license.isEnabled)
                                            }
                                        }
                                    }
                            }

                            if (popupLicenses != null) {
                                featuresRoot.featureSet["features.popup"] =
                                    Feature(popupLicenses.isEnabled).apply {
                                        if (isEnabled) {
                                            popupLicenses.popupLicenseDetails?.rateAppLicence?.let { license ->
                                                featureSet["features.popup.rateAppForAndroid"] = Feature(license.isEnabled)
                                            }
                                        }
                                    }
                            }

                            // The extra level makes licenseFeature the same shape as the stored
                            // root, whose top-level child is "features", so merge can line the two
                            // up key by key.
                            licenseFeature.featureSet["features"] = featuresRoot
                            licenseFeature
                        }
                        .map { licenseFeature ->
                            val rootFeature = rootFeatureCopy
                            // Any return value of merge is dropped; rootFeature itself is what
                            // gets emitted to featuresSubject next.
                            featureManager.merge(rootFeature, licenseFeature)
                            rootFeature
                        }
                        .doOnSuccess(featuresSubject::onNext)
                        .ignoreElement()
                }
            }
            .subscribeOn(Rx3Schedulers.ioScheduler())
            .subscribeAndDispose()
    }

    /**
     * Waits for the first tree, then gives one value. An unknown name falls back to the root, and
     * the != check then turns that into false. Example: an unknown "foo" gives false, a disabled
     * "features.chat" gives false, and an enabled "features.voice" gives true.
     */
    override fun isFeatureEnabled(featureName: String): Single<Boolean> {
        return featuresSubject
            .map { currentFeature ->
                val feature = try {
                    Feature.findFeature(featureName, currentFeature)
                } catch (e: FeatureNotFoundException) {
                    currentFeature
                }
                feature.isEnabled && feature != currentFeature
            }
            .take(1)
            .firstOrError()
    }

    /**
     * Delegates to isFeatureEnabled, so it also yields a single value rather than a stream of
     * changes.
     */
    override fun observeFeature(featureCode: String): Single<Boolean> = isFeatureEnabled(featureCode)

    /**
     * Takes a snapshot at call time. Before the first tree arrives it returns an empty list; later
     * tree updates never change an already returned list.
     */
    override fun loadFeatures(): Single<List<String>> {
        val feature = featuresSubject.value
        return if (feature == null) {
            Single.just(emptyList())
        } else {
            Single.just(feature).map<List<String>> { rootFeature ->
                val result = ArrayList<String>()
                collectFeatureKeys(rootFeature, result)
                result
            }
        }
    }

    /**
     * Emits once per tree. A null, blank or unknown name yields the root. subscribeOn affects only
     * the subscription: the replayed current value is mapped on the computation scheduler, while
     * later trees are mapped on the thread that calls onNext.
     */
    override fun getFeature(featureName: String?): Observable<Feature> {
        return featuresSubject.map {
            var result = it
            // isNullOrBlank smart-casts featureName to a non-null String for findFeature below.
            if (!featureName.isNullOrBlank()) {
                try {
                    result = Feature.findFeature(featureName, result)
                } catch (e: FeatureNotFoundException) {
                    // feature not found, return root
                }
            }
            return@map result
        }.subscribeOn(Rx3Schedulers.computationScheduler())
    }

    internal companion object {
        /**
         * Walks the tree depth first and descends only into enabled nodes, so a disabled node
         * hides its whole subtree.
         */
        private fun collectFeatureKeys(
            featureParent: Feature, result: ArrayList<String>
        ) {
            featureParent.featureSet.forEach { (key: String, featureChild: Feature) ->
                if (featureChild.isEnabled) {
                    // Only leaves are listed. An enabled node with children adds nothing itself,
                    // but an enabled area with no children, such as "features.popup" with no
                    // details, is added.
                    if (featureChild.featureSet.isEmpty())
                        // Keeps everything after the first TextUtil.DOT; if the key contains none,
                        // indexOf returns -1 and substring(0) keeps the whole key.
                        result += key.substring(key.indexOf(TextUtil.DOT) + 1)

                    collectFeatureKeys(featureChild, result)
                }
            }
        }
    }
}
