/*
 * Consumer that applies the results of chat Rx streams to a ChatPresenter. It handles loaded
 * pages, search results, loading history before a message, and item removal on confirmation or on
 * error. Each branch changes the presenter's chatItems or search fields directly, then hands the
 * item list to the IChatView view state. Types 0 and 2 chain together: type 2 starts a load whose
 * result is delivered to a new type 0 consumer.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;

import java.util.ArrayList;

import actions.ActionRunnable;

import kotlin.Pair;

import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult;
import net.evvotec.sip.ui.mvp.model.chat.ChatItem;
import net.evvotec.sip.ui.mvp.model.chat.ChatItemsList;
import net.evvotec.sip.ui.mvp.views.IChatView;
import net.evvotec.sip.utils.extensions.RxExtensions;

public final class ChatPresenterConsumer implements Consumer {
    // 0: append loaded items, 1: apply search results, 2: load messages before a message,
    // 3: remove an item once confirmed, otherwise: remove an item after an error.
    public final int type;
    public final ChatPresenter presenter;
    /**
     * Branch-specific string. Types 0 and 2 forward it to ChatRetryRunnable or to the next
     * consumer, type 1 stores it as the search query, and type 3 and the default branch use it as
     * the id of the item to remove.
     */
    public final String value;

    public ChatPresenterConsumer(ChatPresenter chatPresenter, String str, int i) {
        this.type = i;
        this.presenter = chatPresenter;
        this.value = str;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ChatItemsList newItems = (ChatItemsList) obj;
                ChatPresenter chatPresenter = this.presenter;
                chatPresenter.getClass();
                // An empty page leaves the list as it is, so the view is not refreshed and nothing
                // is marked seen. markLastRead below still runs in both cases.
                if (newItems.items.size() != 0) {
                    ChatItemsList chatItemsList = chatPresenter.chatItems;
                    chatItemsList.addItems(newItems);
                    chatPresenter.cancelTypingTimer();
                    ((IChatView) chatPresenter.viewState).prepareChatItems(chatItemsList.items, new ActionRunnable(2), new ChatRetryRunnable(chatPresenter, this.value, 0));
                    chatPresenter.markMessagesAsSeen();
                }
                chatPresenter.markLastRead();
                return;
            case 1:
                Pair pair = (Pair) obj;
                ChatPresenter chatPresenter2 = this.presenter;
                chatPresenter2.getClass();
                // The pair holds the history result first and the has-more flag second. Results,
                // flag and query are assigned together, so the stored query matches the stored
                // results.
                chatPresenter2.searchResults = ((MessageHistoryResult) pair.f).messages;
                chatPresenter2.searchHasMore = (Boolean) pair.s;
                chatPresenter2.searchQuery = this.value;
                // No hits: clear the current match and all selections, then report an empty result
                // to the view.
                if (chatPresenter2.searchResults.isEmpty()) {
                    chatPresenter2.currentSearchMessage = null;
                    ((IChatView) chatPresenter2.viewState).releaseAllSelections();
                    ((IChatView) chatPresenter2.viewState).updateSearchResults(0, 0, false, false);
                } else {
                    // Only the first hit is used. The list is non-empty here, but the element
                    // itself may be null, and the next check sends that case down the loading
                    // path.
                    Message message = (Message) chatPresenter2.searchResults.get(0);
                    chatPresenter2.resetSearchSelection();
                    if (message == null || chatPresenter2.chatItems.findItem(message.id) == null) {
                        // The found message is not loaded yet: load the history around it first.
                        RxExtensions.safeDispose(chatPresenter2.searchDisposable);
                        // The retry runnable holds the target message, so a retry loads around the
                        // same message again.
                        CompletablePeek peek = chatPresenter2.loadMessagesAround(message, new ChatRetryRunnable(chatPresenter2, message, 2));
                        Scheduler scheduler = AndroidSchedulers.mainThread();
                        Completable completable = new CompletableObserveOn(peek, scheduler).o(new ChatPresenterCallback(chatPresenter2, 9));
                        StaticInitAction staticInitAction = new StaticInitAction(1);
                        ChatPresenterCallback chatPresenterCallback = new ChatPresenterCallback(chatPresenter2, 15);
                        // In this observer, ChatPresenterCallback type 15 receives any error and
                        // StaticInitAction type 1 runs on completion.
                        CallbackCompletableObserver observer = new CallbackCompletableObserver(chatPresenterCallback, staticInitAction);
                        completable.subscribe(observer);
                        // The observer is both registered with the presenter's disposables and
                        // kept as searchDisposable, so the next search can cancel just this load.
                        chatPresenter2.addDisposable(observer);
                        chatPresenter2.searchDisposable = observer;
                    } else {
                        chatPresenter2.selectSearchMessage(message);
                    }
                }
                return;
            case 2:
                Message beforeMessage = (Message) obj;
                ChatPresenter chatPresenter3 = this.presenter;
                chatPresenter3.getClass();
                // Loads history ending at the given message's timestamp. Success goes to a type 0
                // consumer carrying the same value, so the page is appended exactly like any other
                // load, and ChatPresenterCallback2 type 4 handles errors.
                Single loadMessagesObservable = chatPresenter3.loadMessagesObservable(beforeMessage.timestamp, true);
                ChatPresenterConsumer chatPresenterConsumer = new ChatPresenterConsumer(chatPresenter3, this.value, 0);
                ChatPresenterCallback2 chatPresenterCallback2 = new ChatPresenterCallback2(chatPresenter3, 4);
                ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(chatPresenterConsumer, chatPresenterCallback2);
                loadMessagesObservable.subscribe(consumerSingleObserver);
                chatPresenter3.addDisposable(consumerSingleObserver);
                return;
            case 3:
                Boolean bool = (Boolean) obj;
                ChatPresenter chatPresenter4 = this.presenter;
                chatPresenter4.getClass();
                // False means the removal was not confirmed, and the list and view are left
                // untouched.
                if (bool.booleanValue()) {
                    ChatItemsList chatItemsList2 = chatPresenter4.chatItems;
                    String str = this.value;
                    ChatItem item = chatItemsList2.findItem(str);
                    ArrayList arrayList = chatItemsList2.items;
                    // Removing from both the list and the id index keeps findItem from returning
                    // the deleted item later. An unknown id changes neither, yet the view is still
                    // refreshed.
                    if (item != null) {
                        arrayList.remove(item);
                        chatItemsList2.itemIndex.entries.remove(str);
                    }
                    chatPresenter4.cancelTypingTimer();
                    ((IChatView) chatPresenter4.viewState).prepareChatItems(arrayList);
                }
                return;
            default:
                Throwable throwable = (Throwable) obj;
                ChatPresenter chatPresenter5 = this.presenter;
                // The error is reported first. The item is then dropped as in type 3, but without
                // waiting for any confirmation.
                chatPresenter5.errorHandler.handle(throwable, null);
                ChatItemsList chatItemsList3 = chatPresenter5.chatItems;
                String str2 = this.value;
                ChatItem item2 = chatItemsList3.findItem(str2);
                ArrayList arrayList2 = chatItemsList3.items;
                if (item2 != null) {
                    arrayList2.remove(item2);
                    chatItemsList3.itemIndex.entries.remove(str2);
                }
                chatPresenter5.cancelTypingTimer();
                ((IChatView) chatPresenter5.viewState).prepareChatItems(arrayList2);
                return;
        }
    }
}
