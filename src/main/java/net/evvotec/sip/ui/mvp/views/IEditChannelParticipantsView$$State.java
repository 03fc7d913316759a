/*
 * Keeps a replayable queue of commands for the screen that edits a channel's participants, placed
 * between a presenter and the views attached to it. Each interface method wraps its arguments in a
 * ViewCommand, lets the queue's strategy update the stored history through beforeApply, forwards
 * the call to every attached view, and then calls afterApply. When no view is attached the command
 * is only queued, so a view that attaches later is brought up to date by running each queued
 * command's apply in queue order. The strategy class handed to each command's constructor decides
 * whether it replaces an earlier command of its type, piles up, or is dropped once shown.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;

/**
 * mViews and mViewCommands are inherited from MvpViewState; every forwarding method below reads
 * both and none of them replaces either field.
 */
public class IEditChannelParticipantsView$$State extends MvpViewState<IEditChannelParticipantsView> implements IEditChannelParticipantsView {

    /**
     * Stores the collection reference it is given; under AddToEndSingleStrategy only the newest
     * command of this type stays queued, so a replay shows the latest search results rather than
     * every earlier result set.
     */
    public class SetSearchContactsCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final Collection searchContacts;

        public SetSearchContactsCommand(Collection searchContacts) {
            super("setSearchContacts", AddToEndSingleStrategy.class);
            this.searchContacts = searchContacts;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).setSearchContacts(this.searchContacts);
        }
    }

    /**
     * Holds the list exactly as cast by markContactsAsDisabled; a newer call of the same kind
     * drops this one from the queue.
     */
    public class MarkContactsAsDisabledCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final ArrayList disabledContacts;

        public MarkContactsAsDisabledCommand(ArrayList disabledContacts) {
            super("markContactsAsDisabled", AddToEndSingleStrategy.class);
            this.disabledContacts = disabledContacts;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).markContactsAsDisabled(this.disabledContacts);
        }
    }

    /**
     * Only the most recent selected-contacts list is kept for replay, because
     * AddToEndSingleStrategy removes the earlier command of this type before queuing the new one.
     */
    public class MarkContactsAsSelectedCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final ArrayList selectedContacts;

        public MarkContactsAsSelectedCommand(ArrayList selectedContacts) {
            super("markContactsAsSelected", AddToEndSingleStrategy.class);
            this.selectedContacts = selectedContacts;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).markContactsAsSelected(this.selectedContacts);
        }
    }

    /**
     * Because AddToEndSingleStrategy keeps one command of this type, selecting contact A and then
     * contact B leaves only the B update queued, so a view attaching later replays B's change and
     * not A's.
     */
    public class UpdateContactSelectionCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final String contactId;
        public final boolean selected;

        public UpdateContactSelectionCommand(String contactId, boolean selected) {
            super("updateContactSelection", AddToEndSingleStrategy.class);
            this.contactId = contactId;
            this.selected = selected;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).updateContactSelection(this.contactId, this.selected);
        }
    }

    /**
     * Replaces any earlier queued provisional list, so a restored view receives one whole list
     * instead of a series of them.
     */
    public class SetProvisionalContactsCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final ArrayList provisionalContacts;

        public SetProvisionalContactsCommand(ArrayList provisionalContacts) {
            super("setProvisionalContacts", AddToEndSingleStrategy.class);
            this.provisionalContacts = provisionalContacts;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).setProvisionalContacts(this.provisionalContacts);
        }
    }

    /**
     * With AddToEndSingleStrategy, adding contact X and then contact Y leaves only Y's add in the
     * queue, so a view restored afterwards replays a single add.
     */
    public class AddContactToProvisionalListCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final UiChannelContact contact;

        public AddContactToProvisionalListCommand(UiChannelContact contact) {
            super("addContactToProvisionalList", AddToEndSingleStrategy.class);
            this.contact = contact;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).addContactToProvisionalList(this.contact);
        }
    }

    /**
     * Removals follow the same single-entry rule: removing two contacts in turn leaves only the
     * second removal queued.
     */
    public class RemoveContactFromProvisionalListCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final String contactId;

        public RemoveContactFromProvisionalListCommand(String contactId) {
            super("removeContactFromProvisionalList", AddToEndSingleStrategy.class);
            this.contactId = contactId;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).removeContactFromProvisionalList(this.contactId);
        }
    }

    /**
     * Only the last visibility value survives in the queue; hiding and then showing the list
     * replays just the show.
     */
    public class SetProvisionalContactsListVisibleCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final boolean visible;

        public SetProvisionalContactsListVisibleCommand(boolean visible) {
            super("setProvisionalContactsListVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).setProvisionalContactsListVisible(this.visible);
        }
    }

    public class SetActivityTitleCommand extends ViewCommand<IEditChannelParticipantsView> {
        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            IEditChannelParticipantsView view = (IEditChannelParticipantsView) mvpView;
            throw null;
        }

        protected SetActivityTitleCommand() {
            super("setActivityTitle", AddToEndStrategy.class);
        }
    }

    public class ShowToast1Command extends ViewCommand<IEditChannelParticipantsView> {
        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            IEditChannelParticipantsView view = (IEditChannelParticipantsView) mvpView;
            throw null;
        }

        protected ShowToast1Command() {
            super("showToast1", AddToEndStrategy.class);
        }
    }

    /**
     * message is not final and has no constructor parameter; showProgressDialog assigns it right
     * after construction.
     */
    public class ShowProgressDialogCommand extends ViewCommand<IEditChannelParticipantsView> {
        public int message;

        /**
         * The strategy comes from the caller; the only caller in this class passes
         * AddToEndSingleStrategy.
         */
        public ShowProgressDialogCommand(Class cls) {
            super("showProgressDialog", cls);
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).showProgressDialog(this.message);
        }
    }

    /**
     * Hide and show are separate command types, so AddToEndSingleStrategy lets one of each stay
     * queued. Show then hide queues [show, hide]; a later show moves to the end, giving [hide,
     * show], and that order decides whether a restored view ends with the dialog shown or hidden.
     */
    public class HideProgressDialogCommand extends ViewCommand<IEditChannelParticipantsView> {
        public HideProgressDialogCommand(Class cls) {
            super("hideProgressDialog", cls);
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).hideProgressDialog();
        }
    }

    /**
     * Strategy is supplied by clearSearch, which passes AddToEndSingleStrategy, so repeated clears
     * leave one entry in the queue.
     */
    public class ClearSearchCommand extends ViewCommand<IEditChannelParticipantsView> {
        public ClearSearchCommand(Class cls) {
            super("clearSearch", cls);
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).clearSearch();
        }
    }

    /**
     * Like the other parameterised commands, it gets its strategy from the forwarding method;
     * closeKeyboard passes AddToEndSingleStrategy.
     */
    public class CloseKeyboardCommand extends ViewCommand<IEditChannelParticipantsView> {
        public CloseKeyboardCommand(Class cls) {
            super("closeKeyboard", cls);
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).closeKeyboard();
        }
    }

    /**
     * OneExecutionStateStrategy queues the command and removes it in afterApply once delivered, so
     * an error is shown one time; with no view attached it waits in the queue for the next view
     * instead.
     */
    public class ShowErrorCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final int errorResId;

        public ShowErrorCommand(int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).showError(this.errorResId);
        }
    }

    /**
     * errorResId is mutable and filled in by the two-argument showError after construction;
     * formatArgs keeps the same array reference the caller passed.
     */
    public class ShowError1Command extends ViewCommand<IEditChannelParticipantsView> {
        public final Object[] formatArgs;
        public int errorResId;

        public ShowError1Command(Object[] formatArgs) {
            super("showError1", OneExecutionStateStrategy.class);
            this.formatArgs = formatArgs;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).showError(this.errorResId, this.formatArgs);
        }
    }

    /**
     * One-time toast: delivered to the attached views or to the next view that attaches, then
     * dropped so recreating the view does not repeat it.
     */
    public class ShowToastCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final int messageResId;

        public ShowToastCommand(int messageResId) {
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).showToast(this.messageResId);
        }
    }

    /**
     * Only the latest enabled value is kept; calling with false and then true replays just true to
     * a view attached later.
     */
    public class SetSaveBtnEnabledCommand extends ViewCommand<IEditChannelParticipantsView> {
        public final boolean enabled;

        public SetSaveBtnEnabledCommand(boolean enabled) {
            super("setSaveBtnEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public final void apply(IEditChannelParticipantsView mvpView) {
            ((IEditChannelParticipantsView) mvpView).setSaveBtnEnabled(this.enabled);
        }
    }

    @Override
    public final void showError(int errorResId) {
        // The command is built from the same arguments the views receive, so a later replay
        // repeats exactly this call.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorResId);
        ViewCommands viewCommands = this.mViewCommands;
        // beforeApply runs before the view check so the history is updated even when no view is
        // attached yet.
        viewCommands.beforeApply(showErrorCommand);
        // With no attached views the loop and afterApply are both skipped and the command simply
        // stays queued until a view attaches.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.showError(errorResId);
            }
            // For this OneExecutionStateStrategy command, afterApply takes it back out of the
            // queue, so views attaching later do not see the error again.
            viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public final void showError(int errorResId, Object... formatArgs) {
        ShowError1Command showError1Command = new ShowError1Command(formatArgs);
        // errorResId must be set before beforeApply queues the command; a replay reads the field,
        // so without this step it would pass 0.
        showError1Command.errorResId = errorResId;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showError1Command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.showError(errorResId, formatArgs);
            }
            viewCommands.afterApply(showError1Command);
        }
    }

    @Override
    public final void addContactToProvisionalList(UiChannelContact uiChannelContact) {
        // Wraps the single contact so a view attaching later can replay this add through the
        // command's apply.
        AddContactToProvisionalListCommand addContactToProvisionalListCommand = new AddContactToProvisionalListCommand(uiChannelContact);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(addContactToProvisionalListCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.addContactToProvisionalList(uiChannelContact);
            }
            viewCommands.afterApply(addContactToProvisionalListCommand);
        }
    }

    @Override
    public final void clearSearch() {
        // Passes AddToEndSingleStrategy explicitly because ClearSearchCommand takes its strategy
        // as a constructor argument rather than fixing one.
        ClearSearchCommand clearSearchCommand = new ClearSearchCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(clearSearchCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.clearSearch();
            }
            viewCommands.afterApply(clearSearchCommand);
        }
    }

    @Override
    public final void closeKeyboard() {
        // Same pattern as clearSearch: the strategy is chosen here and handed to the command.
        CloseKeyboardCommand closeKeyboardCommand = new CloseKeyboardCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(closeKeyboardCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.closeKeyboard();
            }
            viewCommands.afterApply(closeKeyboardCommand);
        }
    }

    @Override
    public final void hideProgressDialog() {
        // Queued under AddToEndSingleStrategy alongside any show command, keeping their relative
        // order for replay.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideProgressDialogCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.hideProgressDialog();
            }
            viewCommands.afterApply(hideProgressDialogCommand);
        }
    }

    @Override
    public final void markContactsAsDisabled(Collection collection) {
        // Requires an ArrayList: the command field has that type, so any other Collection fails
        // the cast with ClassCastException before anything is queued or sent to a view.
        MarkContactsAsDisabledCommand markContactsAsDisabledCommand = new MarkContactsAsDisabledCommand((ArrayList) collection);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(markContactsAsDisabledCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.markContactsAsDisabled(collection);
            }
            viewCommands.afterApply(markContactsAsDisabledCommand);
        }
    }

    @Override
    public final void markContactsAsSelected(Collection collection) {
        // Same ArrayList requirement as markContactsAsDisabled; views receive the original
        // reference, which is the same object the command holds.
        MarkContactsAsSelectedCommand markContactsAsSelectedCommand = new MarkContactsAsSelectedCommand((ArrayList) collection);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(markContactsAsSelectedCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.markContactsAsSelected(collection);
            }
            viewCommands.afterApply(markContactsAsSelectedCommand);
        }
    }

    @Override
    public final void removeContactFromProvisionalList(String contactId) {
        RemoveContactFromProvisionalListCommand removeContactFromProvisionalListCommand = new RemoveContactFromProvisionalListCommand(contactId);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(removeContactFromProvisionalListCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.removeContactFromProvisionalList(contactId);
            }
            viewCommands.afterApply(removeContactFromProvisionalListCommand);
        }
    }

    @Override
    public final void setProvisionalContacts(Collection collection) {
        // The cast limits callers to ArrayList; the command and the views share one list object.
        SetProvisionalContactsCommand setProvisionalContactsCommand = new SetProvisionalContactsCommand((ArrayList) collection);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setProvisionalContactsCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.setProvisionalContacts(collection);
            }
            viewCommands.afterApply(setProvisionalContactsCommand);
        }
    }

    @Override
    public final void setProvisionalContactsListVisible(boolean visible) {
        // The boolean is copied into the command, so replay uses the value from this call.
        SetProvisionalContactsListVisibleCommand setProvisionalContactsListVisibleCommand = new SetProvisionalContactsListVisibleCommand(visible);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setProvisionalContactsListVisibleCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.setProvisionalContactsListVisible(visible);
            }
            viewCommands.afterApply(setProvisionalContactsListVisibleCommand);
        }
    }

    @Override
    public final void setSaveBtnEnabled(boolean enabled) {
        // Views and queue both see this value; a later call replaces the queued one.
        SetSaveBtnEnabledCommand setSaveBtnEnabledCommand = new SetSaveBtnEnabledCommand(enabled);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSaveBtnEnabledCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.setSaveBtnEnabled(enabled);
            }
            viewCommands.afterApply(setSaveBtnEnabledCommand);
        }
    }

    @Override
    public final void setSearchContacts(Collection collection) {
        // No cast here because SetSearchContactsCommand stores a plain Collection, so any
        // Collection type is accepted.
        SetSearchContactsCommand setSearchContactsCommand = new SetSearchContactsCommand(collection);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSearchContactsCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.setSearchContacts(collection);
            }
            viewCommands.afterApply(setSearchContactsCommand);
        }
    }

    @Override
    public final void showProgressDialog(int message) {
        // The constructor takes only the strategy, so the message is assigned on the next line
        // before queuing.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(AddToEndSingleStrategy.class);
        // Assigned before beforeApply so the queued command already carries the message when it is
        // replayed.
        showProgressDialogCommand.message = message;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showProgressDialogCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.showProgressDialog(message);
            }
            viewCommands.afterApply(showProgressDialogCommand);
        }
    }

    @Override
    public final void showToast(int messageResId) {
        // Built under OneExecutionStateStrategy in its constructor, so this method passes no
        // strategy.
        ShowToastCommand showToastCommand = new ShowToastCommand(messageResId);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showToastCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.showToast(messageResId);
            }
            viewCommands.afterApply(showToastCommand);
        }
    }

    @Override
    public final void updateContactSelection(String contactId, boolean selected) {
        // Both the contact id and the flag travel in the command, letting a replay restore this
        // single selection change.
        UpdateContactSelectionCommand updateContactSelectionCommand = new UpdateContactSelectionCommand(contactId, selected);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateContactSelectionCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (IEditChannelParticipantsView view : (Set<IEditChannelParticipantsView>) this.mViews) {
                view.updateContactSelection(contactId, selected);
            }
            viewCommands.afterApply(updateContactSelectionCommand);
        }
    }
}
