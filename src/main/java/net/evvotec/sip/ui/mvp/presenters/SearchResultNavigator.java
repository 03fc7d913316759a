/*
 * Runnable that moves a chat search to one result. It updates the search counter on the view,
 * scrolls to and highlights the message, and records that message as the current search message.
 */
package net.evvotec.sip.ui.mvp.presenters;

import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.ui.mvp.views.IChatView;

public final class SearchResultNavigator implements Runnable {

    public final ChatPresenter presenter;
    public final int index;
    public final Message message;
    public final boolean flag;

    @Override
    public final void run() {
        ChatPresenter presenter = this.presenter;
        ((IChatView) presenter.getViewState()).updateSearchResults(this.index + 1, presenter.searchResults.size(), presenter.hasSearchMore, false);
        Message message = this.message;
        presenter.scrollToMessageAndHighlight(message.getId(), this.flag);
        // currentSearchMessage is updated only after the scroll has been requested.
        presenter.currentSearchMessage = message;
    }

    public SearchResultNavigator(ChatPresenter chatPresenter, int index, Message message, boolean flag) {
        this.presenter = chatPresenter;
        this.index = index;
        this.message = message;
        this.flag = flag;
    }
}
