/*
 * Bundles several ChatPresenter callbacks in one class. It acts as an RxJava 3 Consumer through
 * accept, an RxJava 1 Action1 through c and an RxJava 1 Func1 through c_4, with the type field
 * choosing the branch inside accept and c. Most branches log a Throwable through the presenter's
 * logger and some also show an error on IChatView; one restores a saved message draft, and one
 * returns a fallback Single after logging. The incoming object is cast to whatever its branch
 * expects, so a type paired with the wrong interface or payload fails with a ClassCastException.
 * View calls cast getViewState() directly, so the view state must be non-null when they run.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Intent;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.data.model.messaging.exceptions.DataNotFoundException;
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft;
import net.evvotec.sip.domain.model.messaging.ChatMessageDraftWithContact;
import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.MessageReaction;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache;
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem;
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper;
import net.evvotec.sip.ui.mvp.views.IChatView;

import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.SingleFromEmitter;

public final class ChatActionHandler implements Consumer, Action1, Func1 {

    // Selects which of the bundled callbacks this instance runs.
    public final int type;
    /**
     * Presenter whose logger, view state and draft fields every branch reads or writes.
     */
    public final ChatPresenter presenter;

    public ChatActionHandler(ChatPresenter chatPresenter, int type) {
        this.type = type;
        this.presenter = chatPresenter;
    }

    /**
     * Type 0 logs and shows a chat operation error, 1 only logs, 4 restores a draft, 5 logs unless
     * the draft is simply absent, and any other value resets the input area.
     */
    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                Throwable th = (Throwable) obj;
                ChatPresenter chatPresenter = this.presenter;
                chatPresenter.logger.logException(th, null);
                ((IChatView) chatPresenter.getViewState()).showChatOperationError(2132018546);
                return;
            }
            case 1: {
                Throwable th = (Throwable) obj;
                this.presenter.logger.logException(th, null);
                return;
            }
            case 4: {
                // Restores the saved draft text and the message being replied to.
                ChatMessageDraftWithContact chatMessageDraftWithContact = (ChatMessageDraftWithContact) obj;
                ChatPresenter chatPresenter = this.presenter;
                // getClass() does not affect the result; it only dereferences the presenter, so a
                // null presenter fails here.
                chatPresenter.getClass();
                ChatMessageDraft chatMessageDraft = chatMessageDraftWithContact.draft;
                if (chatMessageDraft != null) {
                    String text = chatMessageDraft.text;
                    if (text != null) {
                        // The caret is placed at the end of the draft. For the text "hello", both
                        // unreadCount and retryCount become 5, and setInputText then receives them
                        // as the selection start and end.
                        int selectionStart = text.length();
                        int selectionEnd = text.length();
                        chatPresenter.unreadCount = selectionStart;
                        chatPresenter.retryCount = selectionEnd;
                    }
                    // When the text is null, the two fields keep their earlier values. The input
                    // is filled only if featuresHelper allows input for the current chat.
                    if (chatPresenter.featuresHelper.isInputAllowed(chatPresenter.chat)) {
                        ((IChatView) chatPresenter.getViewState()).setInputText(text, chatPresenter.unreadCount, chatPresenter.retryCount);
                    }
                    // The reply preview is restored whether or not input is allowed.
                    Message message = chatMessageDraft.replyingMessage;
                    if (message != null) {
                        ChatItemsMapper chatItemsMapper = chatPresenter.chatItemsMapper;
                        String currentUserJid = chatPresenter.chatInteractor.getCurrentUserJid();
                        IContactsCache contactsCache = chatMessageDraftWithContact.contactsCache;
                        // The message is first mapped to a chat item with the current user's JID
                        // and the draft's contacts cache. It is then turned into a reply item
                        // along with the sender's contact, looked up by message.userJid.
                        ReplyItem replyItem = chatItemsMapper.createReplyItemFromChatItem(chatItemsMapper.createMessageItem(message, currentUserJid, contactsCache), contactsCache.getContact(message.userJid), chatPresenter.chatInteractor.getCurrentUserJid());
                        // A null reply item leaves replyMessageId unchanged and shows nothing.
                        if (replyItem != null) {
                            // replyMessageId is set before the view is updated, so the presenter
                            // already holds the reply target when the view shows it.
                            chatPresenter.replyMessageId = replyItem.targetId;
                            ((IChatView) chatPresenter.getViewState()).showReplyAndFocusInput(chatPresenter.filePreviewInteractor, replyItem);
                        }
                    }
                }
                return;
            }
            case 5: {
                Throwable th = (Throwable) obj;
                ChatPresenter chatPresenter = this.presenter;
                chatPresenter.getClass();
                // A DataNotFoundException means no draft exists and is ignored silently; any other
                // failure is logged as an error.
                if (!(th instanceof DataNotFoundException)) {
                    chatPresenter.logger.logError(th, "Could not get chat draft.", null);
                    return;
                }
                return;
            }
            // Hides the reply, clears the input and scrolls to the bottom, in that order; obj is
            // ignored.
            default:
                ((IChatView) this.presenter.getViewState()).hideReply();
                ((IChatView) this.presenter.getViewState()).clearInputField();
                ((IChatView) this.presenter.getViewState()).scrollToBottom();
                return;
        }
    }

    /**
     * Type 2 reports a failed reaction change, 3 only logs, 7 opens a file preview for the Intent,
     * and any other value logs and shows a files error.
     */
    @Override // rx.functions.Action1
    public void c(Object obj) {
        switch (this.type) {
            case 2: {
                MessageReaction.Operation operation = (MessageReaction.Operation) obj;
                this.presenter.getClass();
                // Only SET and UNSET produce a message. Any other operation value, including null,
                // returns with no effect.
                if (operation == MessageReaction.Operation.SET) {
                    ((IChatView) this.presenter.getViewState()).showMessageReactionSetError();
                    return;
                } else if (operation == MessageReaction.Operation.UNSET) {
                    ((IChatView) this.presenter.getViewState()).showMessageReactionClearError();
                    return;
                } else {
                    return;
                }
            }
            case 3: {
                Throwable th = (Throwable) obj;
                this.presenter.logger.logException(th, null);
                return;
            }
            case 7: {
                Intent intent = (Intent) obj;
                ((IChatView) this.presenter.getViewState()).showFilePreview(intent);
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                ChatPresenter chatPresenter = this.presenter;
                chatPresenter.logger.logException(th, null);
                ((IChatView) chatPresenter.getViewState()).showFilesError(2132017935);
                return;
            }
        }
    }

    /**
     * Ignores type. It logs the error, then recovers with a new Single built from
     * ChatPresenterCallback type 2 through SingleFromEmitter, so the stream continues with what
     * that callback emits instead of failing.
     */
    @Override // rx.functions.Func1
    public Object c_4(Object obj) {
        Throwable th = (Throwable) obj;
        ChatPresenter chatPresenter = this.presenter;
        chatPresenter.logger.logException(th, null);
        ChatPresenterCallback chatPresenterCallback = new ChatPresenterCallback(chatPresenter, 2);
        SingleFromEmitter singleFromEmitter = new SingleFromEmitter(chatPresenterCallback);
        return new Single(singleFromEmitter);
    }
}
