/*
 * Declares the three chat-mention view calls; the type-level one-execution strategy is their
 * default, which the state class overrides for showMentionedUsers with add-to-end-single.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

@StateStrategyType(OneExecutionStateStrategy.class)
public interface IChatMentionsView extends MvpView {
    void setMessageToSend(CharSequence text, boolean saveToDraft);

    void setInputText(CharSequence text, int cursorStart, int cursorEnd);

    void showMentionedUsers(List mentionedUsers);
}
