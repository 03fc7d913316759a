/*
 * Buffers and forwards calls on the chat-mentions view. Each interface method wraps its arguments
 * in a command, hands it to the inherited command queue, calls the same method on every attached
 * view, and then marks the command applied. A command issued while no view is attached stays
 * queued, and its apply method replays it when a view attaches. The two text calls use
 * one-execution commands, so each is delivered once. The mentioned-users call uses
 * add-to-end-single, so only the newest list is kept for views that attach later.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;
import java.util.List;

public class IChatMentionsView$$State extends MvpViewState<IChatMentionsView> implements IChatMentionsView {

    /**
     * Queued form of setMessageToSend; being one-execution, it is dropped from the queue once a
     * view has received it instead of resending the message on reattach.
     */
    public class SetMessageToSendCommand extends ViewCommand<IChatMentionsView> {


        public final CharSequence message;

        /**
         * Not final and not set by the constructor; the outer method assigns it right after
         * construction so that replay through apply passes the caller's flag.
         */
        public boolean saveToDraft;

        public SetMessageToSendCommand(CharSequence message) {
            super("setMessageToSend", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(IChatMentionsView mvpView) {
            ((IChatMentionsView)mvpView).setMessageToSend(message, saveToDraft);
        }
    }


    @Override
    public final void setMessageToSend(CharSequence text, boolean saveToDraft) {
        SetMessageToSendCommand setMessageToSendCommand = new IChatMentionsView$$State.SetMessageToSendCommand(text);
        // This must happen before beforeApply; a command queued without it would replay with
        // saveToDraft at its default of false.
        setMessageToSendCommand.saveToDraft = saveToDraft;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setMessageToSendCommand);

        // afterApply is inside this check, so with no attached view the command is only queued and
        // waits there until a view attaches and receives it.
        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatMentionsView)iterator.next()).setMessageToSend(text, saveToDraft);
            }
            viewCommands.afterApply(setMessageToSendCommand);
        }
    }

    /**
     * Carries the text plus a cursor range; its constructor takes both cursor positions first and
     * the text last, the reverse of the view method's order.
     */
    public class SetInputTextCommand extends ViewCommand<IChatMentionsView> {
        public  final int cursorEnd;
       public final int cursorStart;
       public final CharSequence text;

       public SetInputTextCommand(int cursorStart, int cursorEnd, CharSequence text) {
            super("setInputText", OneExecutionStateStrategy.class);
           this.text = text;
           this.cursorStart = cursorStart;
           this.cursorEnd = cursorEnd;
        }

        @Override
        public final void apply(IChatMentionsView mvpView) {
            ((IChatMentionsView)mvpView).setInputText(text, cursorStart,  cursorEnd);
        }
    }

    @Override
    public final void setInputText(CharSequence text, int cursorStart, int cursorEnd) {
        // Arguments are reordered to fit the constructor: setInputText(t, 1, 3) becomes
        // SetInputTextCommand(1, 3, t), and passing the two ints the other way round would
        // silently swap start and end.
        SetInputTextCommand setInputTextCommand =  new IChatMentionsView$$State.SetInputTextCommand(cursorStart, cursorEnd, text);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setInputTextCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();
            while (iterator.hasNext()) {
                ((IChatMentionsView)iterator.next()).setInputText(text, cursorStart, cursorEnd);
            }
            viewCommands.afterApply(setInputTextCommand);
        }
    }

    /**
     * Uses add-to-end-single instead of the interface's one-execution default, so the latest
     * mentioned-users list stays queued and is replayed to any view that attaches later.
     */
    public class ShowMentionedUsersCommand extends ViewCommand<IChatMentionsView> {

        public final List mentionedUsers;

        public ShowMentionedUsersCommand(List mentionedUsers) {
            super("showMentionedUsers", AddToEndSingleStrategy.class);
            this.mentionedUsers = mentionedUsers;
        }

        @Override
        public final void apply(IChatMentionsView mvpView) {
            ((IChatMentionsView)mvpView).showMentionedUsers(this.mentionedUsers);
        }
    }

    @Override
    public final void showMentionedUsers(List mentionedUsers) {
        ShowMentionedUsersCommand showMentionedUsersCommand = new IChatMentionsView$$State.ShowMentionedUsersCommand(mentionedUsers);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showMentionedUsersCommand);

        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();

            while (iterator.hasNext()) {
                ((IChatMentionsView)iterator.next()).showMentionedUsers(mentionedUsers);
            }

            viewCommands.afterApply(showMentionedUsersCommand);
        }
    }
}
