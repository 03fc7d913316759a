/*
 * Presenter that turns text pushed into searchQuerySubject into a filtered list of blocked numbers
 * on the view. Input is debounced by the configured refresh interval and normalised by
 * trimSearchStringInput. Then, on the main thread, it either starts a new interactor search or
 * clears the results when the query is shorter than the configured minimum. searchDisposable holds
 * only the newest search, and both it and the outer subscription are registered through
 * addDisposable.
 */
package net.evvotec.sip.ui.mvp.presenters

import androidx.compose.runtime.internal.StabilityInferred
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.ICallBlockingsInteractor
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.mvp.views.ISearchCallBlockingView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

@InjectViewState
@StabilityInferred(parameters = 0)
class SearchCallBlockingPresenter(component: ProfileComponent?) :
    BasePresenter<ISearchCallBlockingView>() {

    /**
     * The three injected fields are read only inside the pipeline built in init, after injection
     * has run.
     */
    @Inject
    lateinit var appConfigRepository: IAppConfigRepository

    @Inject
    lateinit var interactor: ICallBlockingsInteractor

    @Inject
    lateinit var mapper: BlockedPhoneNumberMapper

    /**
     * A PublishSubject hands on only values sent after the init subscription exists, so earlier
     * text is lost.
     */
    val searchQuerySubject = PublishSubject.create<String>()
    /**
     * This is replaced on each long-enough query and disposed when a short query arrives or the
     * outer pipeline is disposed.
     */
    internal var searchDisposable: Disposable? = null

    private val logger = LoggerFactory.getLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Messaging
    )

    init {
        logger.debug("[SearchCallBlockingPresenter]")
        // With a null component nothing is injected and the search pipeline is never built, so the
        // lateinit fields stay unset and input sent to searchQuerySubject is never observed.
        if (component != null) {
            with(component) {
                injectSearchCallBlockingPresenter(this@SearchCallBlockingPresenter)
            }

            isActive = true
            // debounce passes on only the last value after a quiet gap. With a 300 ms interval,
            // sending "12" and then "123" within 300 ms emits only "123".
            searchQuerySubject
                .observeOn(Rx3Schedulers.getIoScheduler())
                .doOnDispose { searchDisposable.disposeQuietly() }
                .debounce(
                    appConfigRepository.refreshIntervalMillis,
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation()
                )
                .map(::trimSearchStringInput)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { searchString ->
                    if (searchString.length >= appConfigRepository.minSearchLength) {
                        // Cancelling the previous search first keeps a slower, older result from
                        // overwriting the list for the newer query.
                        searchDisposable.disposeQuietly()
                        // Interactor results are checked again here and kept only if the phone
                        // number or title contains the normalised query, ignoring case.
                        searchDisposable = interactor.searchCallBlockings(searchString)
                            .map { blockings ->
                                mapper.toUiModels(blockings)
                            }
                            .map { numberWithContacts ->
                                numberWithContacts.filter { blockingUiModel ->
                                    blockingUiModel.phoneNumber.contains(
                                        searchString,
                                        ignoreCase = true
                                    ) ||
                                        blockingUiModel.title.contains(
                                            searchString,
                                            ignoreCase = true
                                        )
                                }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                Consumer { blockedPhoneNumbers ->
                                    viewState?.setChats(blockedPhoneNumbers)
                                    // The empty-result views are shown only when a search ran and
                                    // nothing survived the filter.
                                    viewState?.showEmptyResultViews(blockedPhoneNumbers.isEmpty())
                                },
                                Consumer { e -> logger.error(e, null) }
                            )
                            .also(::addDisposable)
                    } else {
                        // With a minimum length of 3, the query "ab" cancels any pending search
                        // and clears the list. The empty views stay hidden because no search ran.
                        searchDisposable.disposeQuietly()
                        viewState?.setChats(emptyList())
                        viewState?.showEmptyResultViews(false)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { e -> logger.error(e, null) }
                )
                .also(::addDisposable)
        }
    }

    // Phone-number-like input loses all whitespace, anything else is only trimmed.
    private fun trimSearchStringInput(searchString: String) = with(searchString) {
        // "+49 170 12" becomes "+4917012". " +49 abc " starts with a space, so it is only trimmed
        // to "+49 abc". An empty string has no first char and falls through to trim.
        if (firstOrNull()
                ?.let { firstChar -> firstChar == '+' || firstChar.isDigit() } == true &&
            drop(1).all { tail -> tail.isDigit() || tail.isWhitespace() }
        ) {
            filterNot { it.isWhitespace() }
        } else {
            trim()
        }
    }
}
