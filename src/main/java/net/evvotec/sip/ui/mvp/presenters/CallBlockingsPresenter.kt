/*
 * Drives the call blockings screen. Once injection succeeds, it loads blocked numbers from the
 * interactor, maps them to UI items and pushes them to the view state on the main thread, while a
 * connectivity stream enables or disables actions. Attaching the view starts both streams,
 * onResume reloads with refreshing set, and block or unblock requests show progress, lock the list
 * and reload on success. loadObserver holds the current load so each reload replaces the last, and
 * every subscription is also handed to addDisposable.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.ICallBlockingsInteractor
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberScope
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberType
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.ui.mvp.views.ICallBlockingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class CallBlockingsPresenter(component: ProfileComponent?) : BasePresenter<ICallBlockingsView>() {

    @Inject
    lateinit var interactor: ICallBlockingsInteractor

    @Inject
    lateinit var mapper: BlockedPhoneNumberMapper

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)
    private var loadObserver: Disposable? = null
    private var connectivityObserver: Disposable? = null

    init {
        logger.logMessage("[CallBlockingsPresenter]")
        // isActive becomes true only when a component is given and the injection call returns
        // non-null; the lifecycle methods check it because the lateinit fields stay unset
        // otherwise.
        component?.injectCallBlockingsPresenter(this)?.also { isActive = true }
    }

    override fun attachView(view: ICallBlockingsView?) {
        super.attachView(view)
        if (isActive) {
            loadCallBlockings(false)
            // Disposing the earlier connectivity subscription keeps repeated attaches from
            // stacking subscribers.
            connectivityObserver.disposeQuietly()
            // Errors and completion are ignored, so the actions keep their last enabled state.
            addDisposable(
                interactor.isConnected()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { viewState?.setActionsEnabled(it) },
                        {},
                        {}
                    )
                    .also { connectivityObserver = it }
            )
        }
    }

    override fun detachView(view: ICallBlockingsView?) {
        super.detachView(view)
        // Only the load is cancelled here; the connectivity subscription is replaced on the next
        // attach.
        loadObserver.disposeQuietly()
    }

    fun onResume() {
        if (isActive) {
            loadCallBlockings(true)
        }
    }

    @JvmName("loadCallBlockings")
    internal fun loadCallBlockings(refreshing: Boolean) {
        // Cancels a running load so only one list stream updates the view.
        if (!loadObserver.isDisposedOrNull()) {
            loadObserver.disposeQuietly()
        }

        val allBlockings = interactor.observeCallBlockings()
            .map {
                // Entries whose first element has ORGANIZATION scope are dropped before mapping.
                mapper.toUiModels(
                    it.filter { item ->
                        item.first.scope != BlockedPhoneNumberScope.ORGANIZATION
                    }
                )
            }

        // first(false) takes one readiness value, or false if the stream completes empty. Ready
        // and not refreshing shows the list at once. Any other case first emits three
        // placeholders, then waits for unblockAll before the list.
        val observer = interactor.observeDataReady()
            .first(false)
            .flatMapObservable { dataIsReady ->
                if (dataIsReady && !refreshing) {
                    // In this branch unblockAll runs as a separate subscription, and the list does
                    // not wait for it.
                    addDisposable(
                        interactor.unblockAll()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({}, logger::logThrowable)
                    )
                    allBlockings
                } else {
                    // Placeholders stay visible until the list arrives
                    Observable.concat(
                        Observable.just(
                            listOf<CallBlockingUi>(
                                CallBlockingUi.Placeholder,
                                CallBlockingUi.Placeholder,
                                CallBlockingUi.Placeholder
                            )
                        ),
                        interactor.unblockAll().andThen(allBlockings)
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    if (data.any { it is CallBlockingUi.BlockedPhoneNumberUi } || data.isEmpty()) {
                        // A list made only of placeholders fails both checks, so for the
                        // three-placeholder emission showList and the refresh reset are skipped.
                        viewState?.updateRefreshingState(false)
                        viewState?.showList(data)
                    }
                    // Empty state, search menu and header hint are updated on every emission,
                    // placeholders included.
                    viewState?.showEmptyState(data.isEmpty())
                    viewState?.showSearchMenu(false)
                    viewState?.showHeaderHint(data.any { it is CallBlockingUi.BlockedPhoneNumberUi })
                },
                { throwable ->
                    viewState?.updateRefreshingState(false)
                    logger.logThrowable(throwable)
                    // On failure a refresh clears the list and shows the empty state, while a
                    // first load keeps the current list and hides the empty state.
                    if (refreshing) viewState?.showList(emptyList())
                    viewState?.showEmptyState(refreshing)
                    viewState?.showToast(R.string.error_common)
                },
                {}
            )
        // The base presenter tracks the subscription for teardown, and loadObserver keeps it for
        // the next reload or detach.
        addDisposable(observer)
        loadObserver = observer
    }

    fun blockNumber(phoneNumber: String) {
        // Blocking always creates a USER-scoped VOICEMAIL entry, so it passes the ORGANIZATION
        // filter when the list reloads.
        addDisposable(
            interactor.blockNumber(
                BlockedPhoneNumber(phoneNumber, BlockedPhoneNumberType.VOICEMAIL, BlockedPhoneNumberScope.USER)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe runs when the subscription is made, so progress shows and the
                    // list locks before the request starts.
                    viewState?.showProgress(true)
                    viewState?.setListEnabled(false)
                }
                .subscribe(
                    {
                        viewState?.showProgress(false)
                        viewState?.setListEnabled(true)
                        // The reload uses refreshing false, so when data is ready it again starts
                        // unblockAll alongside the list.
                        loadCallBlockings(false)
                    },
                    { throwable ->
                        logger.logThrowable(throwable)
                        viewState.showToast(2132017285)
                        viewState?.showProgress(false)
                        viewState?.setListEnabled(true)
                    }
                )
        )
    }

    fun unblockNumbers(phoneNumbers: ArrayList<String>) {
        // Each number becomes a BlockedPhoneNumber with null type and scope, collected into a new
        // ArrayList.
        addDisposable(
            interactor.unblockNumbers(phoneNumbers.mapTo(ArrayList()) { BlockedPhoneNumber(it, null, null) })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    viewState?.showProgress(true)
                    viewState?.setListEnabled(false)
                }
                .subscribe(
                    {
                        viewState?.showProgress(false)
                        viewState?.setListEnabled(true)
                        // As in blockNumber, success clears progress, unlocks the list and reloads
                        // it.
                        loadCallBlockings(false)
                    },
                    { throwable ->
                        logger.logThrowable(throwable)
                        viewState?.showToast(R.string.error_common)
                        viewState?.showProgress(false)
                        viewState?.setListEnabled(true)
                    }
                )
        )
    }
}
