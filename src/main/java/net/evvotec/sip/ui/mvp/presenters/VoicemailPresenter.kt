/*
 * Presents a paged voicemail list and the actions on it: loading pages, paging further, marking
 * read, deleting, blocking and unblocking numbers, transcriptions and playback. Each list emission
 * goes through matchContacts, which adds the blocked state and copies per-item UI state from the
 * old list. The result then goes to updateItems on the main thread, and the view and option menu
 * are refreshed. Most actions show progress while running and, on success, reload the first page
 * through updateVoicemails. Every error ends in handleError. The presenter shares items,
 * totalCount, playingPosition and a single VoicemailPlayer between these flows.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.voicemail.VoiceMailAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.main.IVoicemailsInteractor
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberScope
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberType
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailRecords
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState
import net.evvotec.sip.ui.fragments.voicemail.VoicemailAudioTime
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.views.IVoicemailView
import net.evvotec.sip.ui.mvp.views.IVoicemailView.ActionResult
import net.evvotec.sip.ui.mvp.views.IVoicemailView.Item
import net.evvotec.sip.ui.mvp.views.IVoicemailView.LoadingViewStyle
import net.evvotec.sip.ui.mvp.views.IVoicemailView.MultiSelectAction
import net.evvotec.sip.ui.mvp.views.IVoicemailView.OptionMenuAction
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.io.VoicemailPlayer
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Every lateinit field must be set by the component before the property initializers below run.
 * With a null component they stay unset, and building player throws.
 */
@InjectViewState
class VoicemailPresenter(component: MainComponent?) : BasePresenter<IVoicemailView>() {

    /**
     * Filled by injectVoicemailPresenter in the init block; reading any of these fields earlier
     * throws.
     */
    lateinit var voiceMailInteractor: IVoicemailsInteractor
    lateinit var contactsDataMapper: UiContactsDataMapper
    lateinit var networkRepository: INetworkRepository
    lateinit var appConfigRepository: IAppConfigRepository
    lateinit var featureCheckerInteractor: IFeatureCheckerInteractor
    lateinit var connectionStateService: IConnectionStateService
    lateinit var analyticsHelper: VoiceMailAnalyticsHelper
    lateinit var context: Context

    /**
     * Each of these holds the latest subscription of one flow, so a new request can cancel the
     * previous one and onDestroy can cancel all three. A non-disposed listDisposable also blocks
     * paging.
     */
    private var voicemailDisposable: Disposable? = null
    private var transcriptionDisposable: Disposable? = null
    private var listDisposable: Disposable? = null

    //region Initialization

    init {
        if (component != null) {
            component.injectVoicemailPresenter(this)
            isActive = true
        }
    }

    // Created after injection, as it needs the injected dependencies
    val player = VoicemailPlayer(
        context,
        networkRepository,
        voiceMailInteractor.isAudioPlayerEnabled()
    )

    /**
     * Starts at -1, meaning unknown. With that value the range check in getMoreVoicemails is
     * empty, so paging stays off until a page has set the server total.
     */
    internal var totalCount: Int = -1

    val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Calls.VoiceMail
    )

    /**
     * Kept in step by the view, which reads it in unblockSelectedNumbers; cleared in onDestroy.
     */
    val selectedItems = ArrayList<Item>()
    var items = listOf<Item>()

    /**
     * Index into items of the voicemail being played, or -1; getPlayingItem returns null for any
     * index outside items.
     */
    var playingPosition = -1

    /**
     * Subscribes once per presenter to usage updates and to voicemail change notifications. Each
     * change notification reloads the first page with the current totalCount.
     */
    override fun onFirstViewAttach() {
        val usageObserver = voiceMailInteractor.getVoicemailUsage()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                handleServiceInfo(info)
            }, { throwable ->
                logger.logThrowable(throwable, null)
            })
        addDisposable(usageObserver)

        // Guards against a second subscription if the view is attached again while the first is
        // still live.
        if (RxExtensions.isDisposedOrNull(voicemailDisposable)) {
            val subscriber = voiceMailInteractor.observeVoicemails()
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .observeOn(Rx3Schedulers.getComputationScheduler())
                .flatMap {
                    // Every change notification starts a fresh first-page request; concatMap below
                    // keeps their matched results in arrival order.
                    voiceMailInteractor.observeVoicemailsPage(0, true, totalCount)
                        .toFlowable(BackpressureStrategy.BUFFER)
                }
                // In order, as in updateVoicemails.
                .concatMap { records -> matchContacts(records, true, items) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    updateItems(list)
                    viewState.updateVoicemailList(items)
                    refreshOptionMenu()
                }, { e ->
                    handleError(this, e)
                })
            addDisposable(subscriber)
            voicemailDisposable = subscriber
        }

        // Shows the cached usage at once, before the usage stream delivers anything.
        handleServiceInfo(voiceMailInteractor.getCachedVoicemailsServiceInfo())
    }

    /**
     * Cancels all three tracked subscriptions, drops list and playback state, releases the player
     * and gives up audio focus, so no later callback touches the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxExtensions.disposeQuietly(transcriptionDisposable)
        RxExtensions.disposeQuietly(listDisposable)
        RxExtensions.disposeQuietly(voicemailDisposable)
        items = emptyList()
        selectedItems.clear()
        playingPosition = -1
        player.cache?.release()
        player.reset()
        player.onPlayerListener = null
        player.focusRequest?.let { player.audioManager.abandonAudioFocusRequest(it) }
    }

    //endregion

    fun updateVoicemails(style: LoadingViewStyle, withCount: Boolean) {
        val count = if (withCount) totalCount else -1
        RxExtensions.disposeQuietly(listDisposable)
        listDisposable = voiceMailInteractor.observeVoicemailsPage(0, true, count)
            .subscribeOn(Rx3Schedulers.getComputationScheduler())
            .flatMap({ records ->
                totalCount = records.totalCount
                Observable.just(records)
            }, Int.MAX_VALUE)
            .toFlowable(BackpressureStrategy.BUFFER)
            // In order: the stored list, matched after the server page, would overwrite it.
            .concatMap { records -> matchContacts(records, true, items) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs when subscribed, on the calling thread, so the chosen loading style shows
                // before any data arrives.
                viewState.setLoadingViewStyle(style)
            }
            .subscribe({ list ->
                updateItems(list)
                viewState.updateVoicemailList(items)
                viewState.setLoadingViewStyle(LoadingViewStyle.CONTENT)
                refreshOptionMenu()
            }, { e ->
                handleError(this, e)
            })
    }

    /**
     * Menu actions exist only for a non-empty list. Either mark-all-read or mark-all-unread is
     * offered, chosen by the interactor's unread count. For example, 3 unread gives
     * MARK_ALL_AS_READ, and 0 gives MARK_ALL_AS_UNREAD.
     */
    internal fun refreshOptionMenu() {
        val unreadCount = voiceMailInteractor.getNewVoicemailsCount()
        val optionMenuActions = mutableSetOf<OptionMenuAction>()
        if (items.isNotEmpty()) {
            optionMenuActions.add(OptionMenuAction.DELETE_ALL_READ)
            optionMenuActions.add(OptionMenuAction.DELETE_ALL)

            if (unreadCount > 0) {
                optionMenuActions.add(OptionMenuAction.MARK_ALL_AS_READ)
            } else {
                optionMenuActions.add(OptionMenuAction.MARK_ALL_AS_UNREAD)
            }
        }
        viewState.updateOptionMenu(optionMenuActions)
    }

    /**
     * Appends the next page after the loaded items. It runs only with network, no list load in
     * flight, and 1 <= items.size < totalCount. For example, 20 of 50 loads from offset 20, and 50
     * of 50 or an empty list does nothing.
     */
    fun getMoreVoicemails() {
        // Paging waits while the current list load is still in flight, and continues once it has
        // finished.
        if (!networkRepository.isNetworkAvailable() || RxExtensions.isNotDisposed(listDisposable)) return

        val currentCount = items.size
        if (currentCount !in 1..<totalCount) return

        // Snapshot used to copy per-item UI state into the new page; the append itself uses items
        // as they are when the page arrives.
        val currentItems = items
        val subscriber = voiceMailInteractor.loadMoreVoicemails(currentCount)
            .subscribeOn(Rx3Schedulers.getComputationScheduler())
            .flatMap({ records ->
                totalCount = records.totalCount
                Observable.just(records)
            }, Int.MAX_VALUE)
            .toFlowable(BackpressureStrategy.BUFFER)
            .flatMap { records -> matchContacts(records, true, currentItems) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                viewState.setFooterProgressShown(true)
            }
            .subscribe({ list ->
                updateItems(items + list)
                viewState.updateVoicemailList(items)
                refreshOptionMenu()
            }, { e ->
                viewState.setFooterProgressShown(false)
                handleError(this, e)
            })
        addDisposable(subscriber)
        // Tracked as the list load, so a later updateVoicemails cancels it and a second paging
        // call waits for it.
        listDisposable = subscriber
    }

    /**
     * Picks one storage message from info.state. Above 99 shows the error, above 80 the warning,
     * and anything else hides it. So 100 gives the error, 85 the warning and 80 nothing.
     */
    internal fun handleServiceInfo(info: VoicemailsServiceInfo) {
        val usage = info.state
        // Fails fast if the app configuration has not been injected
        val configRepository = appConfigRepository
        when {
            usage > 99 -> viewState.showSpaceErrorMessage()
            usage > 80 -> viewState.showSpaceWarningMessage()
            else -> viewState.hideSpaceMessage()
        }

        viewState.onVoicemailServiceInfoUpdated(info)
    }

    /**
     * Replaces the list while keeping playback attached to the right voicemail. The playing item
     * is read before the swap because getPlayingItem indexes the old list. If nothing was playing,
     * playingPosition is left unchanged.
     */
    fun updateItems(items: List<Item>) {
        val playingItem = getPlayingItem()
        this.items = items

        if (playingItem != null) {
            val index = items.indexOfFirst {
                it.voicemail.voicemailId == playingItem.voicemail.voicemailId
            }
            // When the playing voicemail is not in the new list, playingPosition is reset to -1.
            if (index >= 0) {
                // Copies speaker, playing and audio time by voicemail id. For example, id 42
                // playing at index 3 that is now at index 5 moves playingPosition to 5.
                this.items[index].isSpeakerOn = playingItem.isSpeakerOn
                this.items[index].isPlaying = playingItem.isPlaying
                this.items[index].audioTime = playingItem.audioTime
                this.playingPosition = index
            } else {
                this.playingPosition = -1
            }
        }
    }

    /**
     * Updates the one matching item in place instead of reloading the list; the menu is refreshed
     * because the unread count may have changed.
     */
    fun markVoicemailAsRead(voicemail: Voicemail, isRead: Boolean) {
        val observer = voiceMailInteractor.setVoicemailsRead(intArrayOf(voicemail.voicemailId), isRead)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnTerminate { viewState.showProgress(false) }
            .subscribe({
                items.find { it.voicemail.voicemailId == voicemail.voicemailId }?.let { item ->
                    item.voicemail.isRead = isRead
                    viewState.updateVoicemailItem(item)
                }
                refreshOptionMenu()
            }, { throwable -> handleError(this, throwable) })
        addDisposable(observer)
    }

    /**
     * Reports to analytics the number of ids, or the number of loaded items when ids is null, then
     * reloads the first page with the known total.
     */
    fun markVoicemailsAsRead(ids: IntArray?, isRead: Boolean) {
        val observer = voiceMailInteractor.setVoicemailsRead(ids, isRead)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { analyticsHelper.onMarkVoicemailsAsRead(ids?.size ?: items.size, isRead) }
            .subscribe({
                updateVoicemails(LoadingViewStyle.CONTENT, true)
            }, { throwable -> handleError(this, throwable) })
        addDisposable(observer)
    }

    /**
     * Deletes the given ids, then reloads the first page with the known total so the list reflects
     * the server.
     */
    fun deleteVoicemails(ids: IntArray) {
        val observer = voiceMailInteractor.deleteVoicemails(ids)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnTerminate { viewState.showProgress(false) }
            .subscribe({
                updateVoicemails(LoadingViewStyle.CONTENT, true)
            }, { throwable -> handleError(this, throwable) })
        addDisposable(observer)
    }

    /**
     * Same flow as deleteVoicemails, for the interactor's delete-all call.
     */
    fun deleteAllVoicemails() {
        val observer = voiceMailInteractor.deleteAllVoicemails()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnTerminate { viewState.showProgress(false) }
            .subscribe({
                updateVoicemails(LoadingViewStyle.CONTENT, true)
            }, { throwable -> handleError(this, throwable) })
        addDisposable(observer)
    }

    /**
     * Same flow as deleteVoicemails, for the interactor's delete-all-read call.
     */
    fun deleteAllReadVoicemails() {
        val observer = voiceMailInteractor.deleteAllReadVoicemails()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnTerminate { viewState.showProgress(false) }
            .subscribe({
                updateVoicemails(LoadingViewStyle.CONTENT, true)
            }, { throwable -> handleError(this, throwable) })
        addDisposable(observer)
    }

    /**
     * Only one transcription request runs at a time; starting another cancels the previous one.
     * When the voicemail is not in items, item is null and no loading state is shown.
     */
    fun loadTranscription(voicemail: Voicemail) {
        val item = items.firstOrNull {
            it.voicemail.voicemailId == voicemail.voicemailId
        }

        RxExtensions.disposeQuietly(transcriptionDisposable)

        // Fetches the transcription config first, then loads with it. A success is held 400 ms on
        // the computation scheduler before it reaches the main thread.
        val observer = voiceMailInteractor.getTranscriptionConfig()
            .flatMap { config -> voiceMailInteractor.loadTranscription(voicemail.voicemailId, config) }
            .delay(400, TimeUnit.MILLISECONDS, Rx3Schedulers.getComputationScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                item?.let {
                    it.transcriptionState = TranscriptionState.Loading
                    viewState.updateVoicemailItem(it)
                }
            }
            .subscribe(
                VoicemailPresenterOnLoadTranscription3(voicemail, item, this),
                VoicemailPresenterOnLoadTranscription4(this, item)
            )
        addDisposable(observer)
        transcriptionDisposable = observer
    }

    /**
     * Removes the voicemail's phone number from the blocked numbers
     */
    fun unblockNumber(voicemail: Voicemail) {
        // The block entry is built from the phone number alone, with null type and scope; the list
        // is reloaded on success.
        val observer = voiceMailInteractor.unblockNumber(BlockedPhoneNumber(voicemail.phoneNumber, null, null))
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnTerminate { viewState.showProgress(false) }
            .subscribe({
                updateVoicemails(LoadingViewStyle.CONTENT, true)
            }, { throwable -> handleError(this, throwable) })
        addDisposable(observer)
    }

    /**
     * Unblocks each distinct phone number once, using the first selected item for it. For example,
     * selections with numbers A, A, B make two calls.
     */
    fun unblockSelectedNumbers() {
        val unblockedPhoneNumbers = HashSet<String>()
        val items = ArrayList<Item>()
        selectedItems.forEach { item ->
            val phone = item.voicemail.phoneNumber
            if (unblockedPhoneNumbers.add(phone)) {
                items.add(item)
            }
        }

        // The unblock calls run concurrently. The first failure ends the whole operation in
        // handleError, and the list is not reloaded.
        val observer = Observable.fromIterable(items)
            .flatMapCompletable { item ->
                voiceMailInteractor.unblockNumber(
                    BlockedPhoneNumber(item.voicemail.phoneNumber, null, null)
                )
            }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { viewState.showProgress(false) }
            .doOnSubscribe { viewState.showProgress(true) }
            .subscribe({
                updateVoicemails(LoadingViewStyle.CONTENT, true)
            }, { throwable -> handleError(this, throwable) })
        addDisposable(observer)
    }

    /**
     * Blocks the phone number for the user's voicemails
     */
    fun blockNumber(phone: String) {
        // Blocks with type VOICEMAIL and scope USER, then reloads the list so blocked flags are
        // recomputed.
        val observer = voiceMailInteractor.blockNumber(
            BlockedPhoneNumber(
                phoneNumber = phone,
                type = BlockedPhoneNumberType.VOICEMAIL,
                scope = BlockedPhoneNumberScope.USER
            )
        )
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnTerminate { viewState.showProgress(false) }
            .subscribe({
                updateVoicemails(LoadingViewStyle.CONTENT, true)
            }, { throwable -> handleError(this, throwable) })
        addDisposable(observer)
    }

    /**
     * Offers an action only when it fits every selected item. One read, blocked voicemail with
     * digits gives CALL, MARK_ALL_AS_UNREAD, UNBLOCK and REPORT_AS_SPAM. An empty selection passes
     * every all() check, so all actions except CALL are offered.
     */
    fun updateMultiSelectActions(selectedItems: ArrayList<Item>) {
        val actions = mutableSetOf<MultiSelectAction>()
        val selectedVoicemails = ArrayList<Voicemail>()
        selectedVoicemails.addAll(selectedItems.map { item -> item.voicemail })

        if (isCallable(selectedVoicemails)) {
            actions.add(MultiSelectAction.CALL)
        }
        if (selectedVoicemails.all { it.isRead }) {
            actions.add(MultiSelectAction.MARK_ALL_AS_UNREAD)
        }
        if (selectedVoicemails.all { it.isRead.not() }) {
            actions.add(MultiSelectAction.MARK_ALL_AS_READ)
        }
        // UNBLOCK requires every selected item to be blocked.
        if (selectedItems.all { item -> item.isBlocked }) {
            actions.add(MultiSelectAction.UNBLOCK)
        }
        // BLOCK requires every selected item to be not blocked.
        if (selectedItems.all { item -> item.isBlocked.not() }) {
            actions.add(MultiSelectAction.BLOCK)
        }
        // REPORT_AS_SPAM has the same condition as UNBLOCK.
        if (selectedItems.all { item -> item.isBlocked }) {
            actions.add(MultiSelectAction.REPORT_AS_SPAM)
        }

        viewState.showMultiSelectActions(selectedVoicemails.size, actions)
    }

    /**
     * Marks the previous item as stopped and the new one as playing before playback starts, so the
     * view shows the switch at once. playingPosition becomes -1 if the voicemail is not in items.
     */
    fun startPlaying(item: Item) {
        val previousItem = getPlayingItem()
        if (previousItem != null) {
            previousItem.isPlaying = false
            viewState.updateIsVoicemailPlaying(previousItem)
        }
        item.isPlaying = true
        viewState.updateIsVoicemailPlaying(item)

        val voicemail = item.voicemail
        playingPosition = items.indexOfFirst {
            it.voicemail.voicemailId == voicemail.voicemailId
        }

        // Looks the item up at call time through playingPosition, so it follows the item across list
        // refreshes.
        val isPlayingStarted: (Boolean) -> Unit = { started ->
            getPlayingItem()?.let {
                it.isPlaying = started
                viewState.updateIsVoicemailPlaying(it)
            }
        }

        // Detaches the previous listener and releases audio focus before switching voicemails, so
        // callbacks from the earlier playback no longer update items.
        player.onPlayerListener = null
        player.focusRequest?.let { player.audioManager.abandonAudioFocusRequest(it) }
        player.voicemail = voicemail

        // Resume from the position saved for this voicemail
        var position = 0
        if (voicemail.voicemailId == player.voicemail?.voicemailId) {
            position = player.positions[voicemail.voicemailId] ?: 0
        }

        // Proximity sensing starts only when startPlayback returns true and the player's
        // streamType is 0.
        if (player.startPlayback(null, isPlayingStarted, position) && player.streamType == 0) {
            viewState.startProximitySensor()
        }
    }

    /**
     * Turns a page into items. Blocking checks run one voicemail at a time with concatMap, so the
     * items keep the page order. The records half of the pair is not used afterwards.
     */
    fun matchContacts(
        records: VoicemailRecords,
        blockingEnabled: Boolean,
        previousItems: List<Item>
    ): Flowable<List<Item>> {
        val voicemails: Array<Voicemail> = records.voicemails
        val flowable = Observable.fromIterable(voicemails.asList())
            .concatMap { voicemail -> matchContactByPhone(voicemail, this, blockingEnabled) }
            .toList()
            .map { matched -> records to matched }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .toFlowable()

        // Items keep contact, speaker and playing flags and audio time from the previous item with
        // the same id. New items start with no contact, speaker off, not playing, at durationSec.
        return flowable.flatMap { (_, matched) ->
            Flowable.just(matched.map { (voicemail, isBlocked) ->
                val previousItem = previousItems.firstOrNull {
                    it.voicemail.voicemailId == voicemail.voicemailId
                }
                // Arguments follow the Item constructor: voicemail, contact, blocking enabled,
                // blocked, speaker on, playing.
                Item(
                    voicemail,
                    previousItem?.contact,
                    blockingEnabled,
                    isBlocked,
                    previousItem?.isSpeakerOn ?: false,
                    previousItem?.isPlaying ?: false
                ).apply { previousItem?.let { audioTime = it.audioTime } }
            })
        }
    }

    /**
     * Null while playingPosition is -1 or no longer inside items, for example after the list
     * shrank.
     */
    fun getPlayingItem(): Item? = items.getOrNull(playingPosition)

    companion object {
        // Always logs and returns the loading view to CONTENT. Only a NetworkError also shows a
        // snackbar; every other error is silent to the user.
        fun handleError(presenter: VoicemailPresenter, e: Throwable) {
            presenter.logger.logThrowable(e, null)

            when (e) {
                is RestApiUnexpectedResponse.NetworkError -> {
                    presenter.viewState.showSnackWithOperationResult(ActionResult.NETWORK_ERROR)
                }
            }

            presenter.viewState.setLoadingViewStyle(LoadingViewStyle.CONTENT)
        }

        // True only for exactly one voicemail whose number contains digits; the isNotEmpty check
        // adds nothing once the size is 1.
        fun isCallable(voicemails: List<Voicemail>): Boolean {
            return voicemails.size == 1 && voicemails.isNotEmpty() &&
                voicemails.any { PhoneUtils.hasDigits(it.phoneNumber) }
        }

        // Gives false when blocking is disabled or when the check fails. A failed lookup therefore
        // leaves that voicemail unblocked instead of failing the whole page in matchContacts.
        internal fun matchContactByPhone(
            voicemail: Voicemail,
            presenter: VoicemailPresenter,
            blockingEnabled: Boolean
        ): Observable<Pair<Voicemail, Boolean>> {
            return presenter.voiceMailInteractor
                .blockNumberCheck(voicemail.phoneNumber)
                .map { isBlocked -> voicemail to (blockingEnabled && isBlocked) }
                .onErrorReturn { voicemail to false }
                .toObservable()
        }
    }
}
