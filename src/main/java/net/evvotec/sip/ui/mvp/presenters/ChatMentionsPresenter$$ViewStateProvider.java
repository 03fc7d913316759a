/*
 * Supplies Moxy with a new IChatMentionsView$$State, the view state through which
 * ChatMentionsPresenter's getViewState calls are routed.
 */
package net.evvotec.sip.ui.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import net.evvotec.sip.ui.mvp.views.IChatMentionsView$$State;

public class ChatMentionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new IChatMentionsView$$State();
    }
}
