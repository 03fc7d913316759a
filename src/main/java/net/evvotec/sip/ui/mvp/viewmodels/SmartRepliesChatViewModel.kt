/*
 * Fetches suggested chat replies for a message list and publishes them, with a visibility flag,
 * through LiveData. Callers set the four public state flags, then call updateVisibility or
 * loadSmartReplies. Visibility is recomputed on every load and again when a request ends. Each
 * load filters the messages, builds request params, fetches suggestions on the IO scheduler, and
 * replaces any request still in flight. Failures and empty inputs publish an empty list.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesRequestFilter
import net.evvotec.sip.data.utils.smartreplies.SmartRepliesRequestFilterResult
import net.evvotec.sip.domain.analytics.smartreplies.SmartRepliesAnalyticsHelper
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesConfigInteractor
import net.evvotec.sip.domain.interactors.smartreplies.SmartRepliesInteractor
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.utils.rx.Rx3Schedulers

public class SmartRepliesChatViewModel(
    private val interactor: SmartRepliesInteractor,
    private val configInteractor: SmartRepliesConfigInteractor,
    private val analyticsHelper: SmartRepliesAnalyticsHelper,
    private val requestFilter: SmartRepliesRequestFilter,
) : ViewModel() {

    val replies = MutableLiveData<List<String>>()

    val errors = MutableLiveData<Throwable>()

    val smartRepliesVisible = MutableLiveData<Boolean>()

    var isEnabled: Boolean = true

    var isInputActive: Boolean = false

    var isMessageSending: Boolean = false

    var isScrolling: Boolean = false

    /**
     * Read once on first use, so later changes to the config interactor's flags are not seen by
     * this view model.
     */
    private val isSmartRepliesEnabled by lazy {
        configInteractor.isAvailable && configInteractor.isEnabled
    }

    private var pendingObserver: ConsumerSingleObserver<List<String>>? = null

    override fun onCleared() {
        pendingObserver?.let { DisposableHelper.dispose(it) }
        pendingObserver = null

        // This may be the first read of the lazy flag; close is called only when smart replies
        // were available and enabled.
        if (isSmartRepliesEnabled) {
            interactor.close()
        }
    }

    public fun updateVisibility() {
        // All five conditions must hold; for example, isInputActive set to true hides the replies
        // even when every other flag allows them.
        val isVisible = isEnabled && isSmartRepliesEnabled && !isMessageSending && !isScrolling && !isInputActive
        // Compares against the last dispatched value; a posted but not yet dispatched value is not
        // seen, so two quick calls may post the same value twice.
        if (smartRepliesVisible.value != isVisible) {
            smartRepliesVisible.postValue(isVisible)
        }
    }

    public fun loadSmartReplies(messages: List<ChatItem>) {
        updateVisibility()

        if (!isSmartRepliesEnabled) {
            return
        }

        val requestResult = requestFilter.filter(messages)
        when (requestResult) {
            // Skip returns before the pending request is disposed, so an earlier in-flight request
            // still delivers its result.
            SmartRepliesRequestFilterResult.Skip -> return
            SmartRepliesRequestFilterResult.SkipIncompatibleMessage -> {
                replies.postValue(emptyList())
                return
            }
            SmartRepliesRequestFilterResult.Proceed -> { /* needs execution */ }
        }

        // Disposing the previous observer stops its callbacks, so only the newest request can post
        // replies.
        pendingObserver?.let { DisposableHelper.dispose(it) }
        pendingObserver = null

        val messagesParams = interactor.getParamMessages(messages)
        if (messagesParams.isEmpty()) {
            replies.postValue(emptyList())
            return
        }

        // SingleDoFinally runs updateVisibility after success, error or disposal, so visibility is
        // rechecked when the request ends.
        val singleSmartReplies: Single<List<String>> = SingleDoFinally(
            interactor.loadSmartReplies(messagesParams).map { result -> result.suggestions.map { it.text } }
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
        ) { updateVisibility() }

        // A failure publishes an empty list, the same as having no suggestions.
        val observer = ConsumerSingleObserver<List<String>>(
            { list -> replies.postValue(list) },
            { replies.postValue(emptyList()) }
        )

        singleSmartReplies.subscribe(observer)
        // Kept so the next load or onCleared can dispose it.
        pendingObserver = observer
    }
}
