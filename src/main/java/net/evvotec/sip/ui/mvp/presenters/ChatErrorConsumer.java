/*
 * Serves many chat presenter callbacks through one class, picking the behavior by variant. It
 * implements both the RxJava 3 Consumer (accept) and the RxJava 1 Action1 (call), so one instance
 * fits either library. Variant numbers are split between the two methods: call handles 1, 2, 13,
 * 17, 20 and 25, and accept handles 0, 3 to 12, 14 to 16, 18, 19, 21 to 24, 27 and 28. A number
 * meant for one method falls to the other's logging default, which casts its input to Throwable.
 * Most variants just log an error; the rest update presenter state, search progress, history
 * loading or the chat view.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper;
import net.evvotec.sip.domain.model.feature.Feature;
import net.evvotec.sip.domain.model.messaging.attachments.FilesCountLimitException;
import net.evvotec.sip.ui.mvp.model.chat.ChatItemsList;
import net.evvotec.sip.ui.mvp.model.chat.LoadingProgress;
import net.evvotec.sip.ui.mvp.model.chat.MessageStatusItem;
import net.evvotec.sip.ui.mvp.views.IChatView;
import net.evvotec.sipdata.utils.log.AppFeature;

import rx.functions.Action1;

public final class ChatErrorConsumer implements Consumer, Action1 {

    /**
     * Fixed at construction, so one instance always takes the same branch in whichever method it
     * is called through.
     */
    public final int variant;
    public final ChatPresenter presenter;

    public ChatErrorConsumer(ChatPresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public void call(Object th) {
        switch (variant) {
            case 1: {
                Boolean available = (Boolean) th;
                ChatPresenter chatPresenter = presenter;
                // The availability flag is stored on the presenter first, then the controls are
                // refreshed with false.
                chatPresenter.chatAvailable = available;
                chatPresenter.updateUiControls(false);
                return;
            }
            case 2: {
                Throwable error = (Throwable) th;
                // Plain logging branches pass no feature tag.
                presenter.logger.error(error, null);
                return;
            }
            case 13: {
                Throwable error = (Throwable) th;
                ChatPresenter chatPresenter = presenter;
                chatPresenter.logger.error(error, null);
                // Catches the limit error whether it is thrown directly or wrapped once as a
                // cause. Deeper wrapping is only logged, with no files error shown.
                if (error instanceof FilesCountLimitException || error.getCause() instanceof FilesCountLimitException) {
                    ((IChatView) chatPresenter.getViewState()).showFilesError(2132018000);
                }
                return;
            }
            case 17: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }
            case 20: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }
            case 25: {
                Feature feature = (Feature) th;
                ChatPresenter chatPresenter = presenter;
                ChatFeaturesHelper featuresHelper = chatPresenter.featuresHelper;
                // The feature is stored on the helper even when no chat is loaded yet; the view is
                // touched only once chat is set.
                featuresHelper.feature = feature;
                if (chatPresenter.chat != null) {
                    // Reply swipe is turned on only if the replies-composing flag is enabled and
                    // the chat is writable; this branch never turns it off.
                    if (featuresHelper.isEnabled("features.chat.replies.composing") && !chatPresenter.chat.isReadOnly()) {
                        ((IChatView) chatPresenter.getViewState()).enableReplySwipe();
                    }
                    chatPresenter.applyChatFeatures();
                    chatPresenter.updateUiControls(false);
                }
                return;
            }
            default: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }
        }
    }

    @Override
    public void accept(Object th) {
        switch (variant) {
            case 0: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 3: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 4: {
                Throwable error = (Throwable) th;
                ChatPresenter chatPresenter = presenter;
                chatPresenter.logger.error(error, null);
                ((IChatView) chatPresenter.getViewState()).showFilesError(2132017935);
                return;
            }

            case 5: {
                // Variants 5 and 14 run on subscription: the Disposable is ignored and search
                // progress is switched on. Variants 6 and 15 switch it off again on error.
                Disposable disposable = (Disposable) th;
                presenter.showSearchProgress(true);
                return;
            }

            case 6: {
                Throwable error = (Throwable) th;
                ChatPresenter chatPresenter = presenter;
                chatPresenter.logger.error(error, null);
                ((IChatView) chatPresenter.getViewState()).showChatOperationError(2132018546);
                chatPresenter.showSearchProgress(false);
                return;
            }

            case 7: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 8: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 9: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 10: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 11: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 12: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 14: {
                Disposable disposable = (Disposable) th;
                presenter.showSearchProgress(true);
                return;
            }

            case 15: {
                Throwable error = (Throwable) th;
                ChatPresenter chatPresenter = presenter;
                // Search failures are tagged with the messaging search feature, unlike the null
                // tag of most branches.
                chatPresenter.logger.error(error, AppFeature.User.Messaging.Search.INSTANCE);
                ((IChatView) chatPresenter.getViewState()).showChatOperationError(2132018905);
                chatPresenter.showSearchProgress(false);
                return;
            }

            case 16: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 18: {
                MessageStatusItem item = (MessageStatusItem) th;
                ChatPresenter chatPresenter = presenter;
                ChatItemsList chatItemsList = chatPresenter.chatItems;
                // The status list is updated and the typing timer cancelled before the whole
                // chatItems list is sent to the view. The view therefore gets the list with the
                // new status already in it.
                chatItemsList.statusList.update(item);

                chatPresenter.cancelTypingTimer();

                ((IChatView) chatPresenter.getViewState()).prepareChatItems(chatItemsList.chatItems);
                return;
            }

            case 19: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, AppFeature.User.Messaging.MessageStatus.INSTANCE);
                return;
            }

            case 21: {
                Disposable disposable = (Disposable) th;
                ((IChatView) presenter.getViewState()).scrollToBottom();
                return;
            }

            case 22: {
                Boolean isConnected = (Boolean) th;
                ChatPresenter chatPresenter = presenter;
                // Connectivity values that arrive while the presenter is inactive are dropped
                // without any effect.
                if (chatPresenter.isActive()) {
                    if (isConnected.booleanValue()) {
                        // On reconnect the presenter marks messages seen, loads a history chunk
                        // with a null argument, resumes network observation and rechecks unsent
                        // messages, in that order.
                        chatPresenter.markMessagesAsSeen();
                        chatPresenter.loadHistoryChunk(null);
                        chatPresenter.observeNetworkState();
                        chatPresenter.checkNotSentMessages();
                    } else {
                        IChatView view = (IChatView) chatPresenter.getViewState();
                        // When offline the view gets a fresh, default-constructed LoadingProgress.
                        LoadingProgress loadingProgress = new LoadingProgress();
                        view.updateLoadingProgress(loadingProgress);
                    }
                }
                return;
            }

            case 23: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }

            case 24: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, AppFeature.User.Messaging.Search.INSTANCE);
                return;
            }

            case 27: {
                // Variants 27 and 28 bracket full-history loading: subscribing shows the indicator
                // and an error hides it. The variant 28 error is not logged.
                Disposable disposable = (Disposable) th;
                ((IChatView) presenter.getViewState()).updateFullHistoryLoading(true);
                return;
            }

            case 28: {
                Throwable error = (Throwable) th;
                ((IChatView) presenter.getViewState()).updateFullHistoryLoading(false);
                return;
            }

            default: {
                Throwable error = (Throwable) th;
                presenter.logger.error(error, null);
                return;
            }
        }
    }
}
