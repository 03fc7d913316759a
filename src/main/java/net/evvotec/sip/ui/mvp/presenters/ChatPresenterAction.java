/*
 * Packs several ChatPresenter completion callbacks into one RxJava Action, with run() choosing the
 * behaviour from the actionId fixed at construction. Every case reads or writes the presenter's
 * fields, and most cast viewState to IChatView, so that view must be an IChatView whenever run()
 * fires.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.functions.Action;

import java.util.HashSet;
import java.util.List;

import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.ui.mvp.views.IChatView;

public final class ChatPresenterAction implements Action {
    public final int actionId;
    public final ChatPresenter presenter;

    public ChatPresenterAction(ChatPresenter chatPresenter, int i) {
        this.actionId = i;
        this.presenter = chatPresenter;
    }

    @Override
    public final void run() {
        // No case throws: ids outside 0 to 8, for example 9 or -1, reach the default branch and
        // call showUserTyping(true, null).
        switch (this.actionId) {
            case 0:
                this.presenter.replyMessageId = null;
                return;
            case 1:
                this.presenter.onActionCompleted();
                return;
            case 2:
                this.presenter.onRequestCompleted();
                return;
            case 3:
                this.presenter.logger.d("mChatInteractor.updateChatLastReadTimestamp() completed", null);
                return;
            case 4:
                ChatPresenter chatPresenter = this.presenter;
                // The lock flag is cleared before onChannelJoined() runs, so that callback and the
                // two view updates after it see the presenter unlocked.
                chatPresenter.isLocked = false;
                chatPresenter.onChannelJoined();
                ((IChatView) chatPresenter.viewState).setChannelJoined();
                ((IChatView) chatPresenter.viewState).hideProgressDialog();
                return;
            case 5:
                ChatPresenter chatPresenter2 = this.presenter;
                chatPresenter2.logger.d("mChatInteractor.markChatAsUnread() completed", null);
                ((IChatView) chatPresenter2.viewState).goBack();
                return;
            case 6:
                ChatPresenter chatPresenter3 = this.presenter;
                // With no chat held yet the chat is loaded; otherwise the chat already held is
                // passed through onChatLoaded() again.
                if (chatPresenter3.chat == null) {
                    chatPresenter3.loadChat();
                    return;
                } else {
                    chatPresenter3.onChatLoaded();
                    return;
                }
            case 7:
                ((IChatView) this.presenter.viewState).setItemSelection(null);
                return;
            case 8:
                ChatPresenter chatPresenter4 = this.presenter;
                IChatView view = (IChatView) chatPresenter4.viewState;
                List<Message> searchResults = chatPresenter4.searchResults;
                // Collect the ids of all found messages to highlight them
                HashSet searchResultIds = new HashSet<>(searchResults.size());
                // Duplicate ids collapse into one set entry, and an empty result list yields an
                // empty set that is still passed to the view with the query.
                for (Message message : searchResults) {
                    searchResultIds.add(message.id);
                }
                view.updateTextSelection(searchResultIds, chatPresenter4.searchQuery);
                chatPresenter4.updateSearchResults(false);
                return;
            default:
                ((IChatView) this.presenter.viewState).showUserTyping(true, null);
                return;
        }
    }
}
