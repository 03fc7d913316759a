/*
 * Keeps a replayable record of every call made on the view that manages contact search results, a
 * provisional contact list and its visibility, contact selection, a progress dialog and error
 * messages, and forwards each call to the attached views. The inherited this.mViewCommands queue
 * receives the command before any view is touched. The call is forwarded, and afterApply run, only
 * when this.mViews holds at least one view; otherwise the method returns with the command left
 * waiting in the queue. When the queue is replayed, each command's apply repeats the original call
 * on a view with the arguments it saved.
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
import java.util.Iterator;
import java.util.Set;

import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact;

/**
 * Each view method builds a command holding its arguments and passes it to this.mViewCommands. It then makes
 * the same call on every view in this.mViews. Each command picks its replay strategy in its
 * constructor, or receives it from the method that creates it.
 */
public class INewChannelParticipantsView$$State extends MvpViewState<INewChannelParticipantsView> implements INewChannelParticipantsView {
    public class SetSearchContactsCommand extends ViewCommand<INewChannelParticipantsView> {
        /**
         * Holds the caller's collection reference, not a copy, so a replay shows whatever that
         * collection contains at replay time.
         */
        public final Collection contacts;

        public SetSearchContactsCommand(Collection collection) {
            // The first argument is the command's tag. AddToEndSingleStrategy keeps only the
            // newest command of this class in the queue, so a view that attaches after several
            // searches receives just the latest results.
            super("setSearchContacts", AddToEndSingleStrategy.class);
            this.contacts = collection;
        }

        /**
         * Replays by calling the view method directly with the stored reference; this runs when a
         * view is brought up to date from the queue rather than during the live call.
         */
        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).setSearchContacts(this.contacts);
        }
    }

    public class UpdateContactSelectionCommand extends ViewCommand<INewChannelParticipantsView> {

        public final String username;

        public final boolean selected;

        public UpdateContactSelectionCommand(String username, boolean selected) {
            // Because this strategy keeps one command of this class, only the last selection
            // change survives for replay: updateContactSelection("x", true) followed by ("y",
            // false) leaves just the y change queued, and a view brought up from the queue never
            // hears about x.
            super("updateContactSelection", AddToEndSingleStrategy.class);
            this.username = username;
            this.selected = selected;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).updateContactSelection(this.username, this.selected);
        }
    }

    public class AddContactToProvisionalListCommand extends ViewCommand<INewChannelParticipantsView> {

        public final UiChannelContact contact;

        public AddContactToProvisionalListCommand(UiChannelContact uiChannelContact) {
            // Same single-command rule: after adding contact A and then contact B, only the add of
            // B is queued, so a view rebuilt from the queue alone would get B but not A.
            super("addContactToProvisionalList", AddToEndSingleStrategy.class);
            this.contact = uiChannelContact;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).addContactToProvisionalList(this.contact);
        }
    }

    public class ClearSearchCommand extends ViewCommand<INewChannelParticipantsView> {
        /**
         * The strategy class comes from the caller; clearSearch is the only creator and passes
         * AddToEndSingleStrategy.
         */
        public ClearSearchCommand(Class cls) {
            super("clearSearch", cls);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).clearSearch();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<INewChannelParticipantsView> {
        /**
         * Strategy supplied by the caller; hideProgressDialog, its only creator, passes
         * AddToEndSingleStrategy.
         */
        public HideProgressDialogCommand(Class cls) {
            super("hideProgressDialog", cls);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).hideProgressDialog();
        }
    }

    public class MarkContactsAsDisabledCommand extends ViewCommand<INewChannelParticipantsView> {
        protected MarkContactsAsDisabledCommand() {
            super("markContactsAsDisabled", AddToEndStrategy.class);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            throw null;
        }
    }

    public class MarkContactsAsSelectedCommand extends ViewCommand<INewChannelParticipantsView> {

        /**
         * Declared as ArrayList rather than Collection, which is why markContactsAsSelected casts
         * its argument before building this command.
         */
        public final ArrayList usernames;

        public MarkContactsAsSelectedCommand(ArrayList arrayList) {
            super("markContactsAsSelected", AddToEndSingleStrategy.class);
            this.usernames = arrayList;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).markContactsAsSelected(this.usernames);
        }
    }

    public class RemoveContactFromProvisionalListCommand extends ViewCommand<INewChannelParticipantsView> {

        public final String username;

        public RemoveContactFromProvisionalListCommand(String username) {
            // As with additions, only the latest removal is queued: removing A and then B leaves
            // the removal of B alone for replay.
            super("removeContactFromProvisionalList", AddToEndSingleStrategy.class);
            this.username = username;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).removeContactFromProvisionalList(this.username);
        }
    }

    public class SetActivityTitleCommand extends ViewCommand<INewChannelParticipantsView> {
        protected SetActivityTitleCommand() {
            super("setActivityTitle", AddToEndStrategy.class);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            throw null;
        }
    }

    public class SetProvisionalContactsCommand extends ViewCommand<INewChannelParticipantsView> {

        /**
         * ArrayList again, matching the cast in setProvisionalContacts.
         */
        public final ArrayList contacts;

        public SetProvisionalContactsCommand(ArrayList arrayList) {
            super("setProvisionalContacts", AddToEndSingleStrategy.class);
            this.contacts = arrayList;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).setProvisionalContacts(this.contacts);
        }
    }

    public class SetProvisionalContactsListVisibleCommand extends ViewCommand<INewChannelParticipantsView> {

        public final boolean visible;

        public SetProvisionalContactsListVisibleCommand(boolean visible) {
            // The latest flag wins: setProvisionalContactsListVisible(true) then (false) keeps
            // only the false command, so a replay passes false.
            super("setProvisionalContactsListVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).setProvisionalContactsListVisible(this.visible);
        }
    }

    public class ShowError1Command extends ViewCommand<INewChannelParticipantsView> {

        public final Object[] formatArgs;

        /**
         * Not final and not set by the constructor; showError assigns it right after construction,
         * and a command built without that step would replay the int default of 0.
         */
        public int resId;

        public ShowError1Command(Object[] formatArgs) {
            // Under OneExecutionStateStrategy, afterApply takes the command out of the queue once
            // the attached views have been given the error, so views that attach later do not see
            // it again. With no view attached the method returns before afterApply and the error
            // stays queued for the next view.
            super("showError1", OneExecutionStateStrategy.class);
            this.formatArgs = formatArgs;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).showError(this.resId, this.formatArgs);
        }
    }

    public class ShowErrorCommand extends ViewCommand<INewChannelParticipantsView> {
        /**
         * Filled in by showError(int) after construction and before the command is queued.
         */
        public int resId;

        /**
         * The strategy is chosen by the caller; showError(int), its only creator, passes
         * OneExecutionStateStrategy.
         */
        public ShowErrorCommand(Class cls) {
            super("showError", cls);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).showError(this.resId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<INewChannelParticipantsView> {
        /**
         * Set by showProgressDialog after construction and read by apply on replay.
         */
        public int messageId;

        /**
         * Its only creator, showProgressDialog, passes AddToEndSingleStrategy. Show and hide are
         * different command classes, so both can sit in the queue: show(A), hide, show(B) leaves
         * hide then show(B), and a replay ends with B's dialog open.
         */
        public ShowProgressDialogCommand(Class cls) {
            super("showProgressDialog", cls);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewChannelParticipantsView mvpView) {
            ((INewChannelParticipantsView) mvpView).showProgressDialog(this.messageId);
        }
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void addContactToProvisionalList(UiChannelContact uiChannelContact) {
        AddContactToProvisionalListCommand addContactToProvisionalListCommand = new AddContactToProvisionalListCommand(uiChannelContact);
        ViewCommands viewCommands = this.mViewCommands;
        // Queuing comes first so the command is recorded even if a view below throws; an exception
        // from a view also skips afterApply.
        viewCommands.beforeApply(addContactToProvisionalListCommand);
        Set set = this.mViews;
        // With no attached view, stop after queuing: the command waits for replay and afterApply
        // is not run.
        if (set == null || set.isEmpty()) {
            return;
        }
        // Views get the original argument; the command's field refers to the same object, so live
        // calls and replays see the same contact.
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).addContactToProvisionalList(uiChannelContact);
        }
        viewCommands.afterApply(addContactToProvisionalListCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void clearSearch() {
        // Repeated clears collapse to one queued command under AddToEndSingleStrategy.
        ClearSearchCommand clearSearchCommand = new ClearSearchCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(clearSearchCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).clearSearch();
        }
        viewCommands.afterApply(clearSearchCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(hideProgressDialogCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).hideProgressDialog();
        }
        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void markContactsAsSelected(Collection collection) {
        // Callers must pass an ArrayList. Any other Collection fails this cast with
        // ClassCastException before this.mViewCommands or any view is reached.
        MarkContactsAsSelectedCommand markContactsAsSelectedCommand = new MarkContactsAsSelectedCommand((ArrayList) collection);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(markContactsAsSelectedCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        // The views receive collection itself, the same object the command holds after the cast.
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).markContactsAsSelected(collection);
        }
        viewCommands.afterApply(markContactsAsSelectedCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void removeContactFromProvisionalList(String username) {
        RemoveContactFromProvisionalListCommand removeContactFromProvisionalListCommand = new RemoveContactFromProvisionalListCommand(username);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(removeContactFromProvisionalListCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).removeContactFromProvisionalList(username);
        }
        viewCommands.afterApply(removeContactFromProvisionalListCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void setProvisionalContacts(Collection collection) {
        // The same ArrayList cast as in markContactsAsSelected; here it feeds the ArrayList field
        // of SetProvisionalContactsCommand.
        SetProvisionalContactsCommand setProvisionalContactsCommand = new SetProvisionalContactsCommand((ArrayList) collection);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setProvisionalContactsCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).setProvisionalContacts(collection);
        }
        viewCommands.afterApply(setProvisionalContactsCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void setProvisionalContactsListVisible(boolean visible) {
        SetProvisionalContactsListVisibleCommand setProvisionalContactsListVisibleCommand = new SetProvisionalContactsListVisibleCommand(visible);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setProvisionalContactsListVisibleCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).setProvisionalContactsListVisible(visible);
        }
        viewCommands.afterApply(setProvisionalContactsListVisibleCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void setSearchContacts(Collection collection) {
        // No cast here: SetSearchContactsCommand takes any Collection, so any implementation is
        // accepted.
        SetSearchContactsCommand setSearchContactsCommand = new SetSearchContactsCommand(collection);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSearchContactsCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).setSearchContacts(collection);
        }
        viewCommands.afterApply(setSearchContactsCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void showError(int resId, Object... formatArgs) {
        // The loop below must pass the same id as ShowError1Command.a, so that a live call
        // and a replay give the view the same message.
        ShowError1Command showError1Command = new ShowError1Command(formatArgs);
        // resId must be set before beforeApply, because the queue keeps this object and its apply
        // reads resId on replay.
        showError1Command.resId = resId;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showError1Command);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        // formatArgs is passed on as the same array the command holds, so changing its elements
        // after the call also changes what a replay shows.
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).showError(resId, formatArgs);
        }
        viewCommands.afterApply(showError1Command);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void showProgressDialog(int messageId) {
        // The loop passes the same id as ShowProgressDialogCommand.a. Changing one without
        // the other makes live and replayed dialogs differ.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(AddToEndSingleStrategy.class);
        // Assigned before queuing for the same reason as resId in showError.
        showProgressDialogCommand.messageId = messageId;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showProgressDialogCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).showProgressDialog(messageId);
        }
        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void showError(int resId) {
        // OneExecutionStateStrategy means this error is dispatched once. The id in the loop
        // matches the one in ShowErrorCommand.a.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(OneExecutionStateStrategy.class);
        showErrorCommand.resId = resId;
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(showErrorCommand);
        Set set = this.mViews;
        // The early return matters here: under OneExecutionStateStrategy the skipped afterApply
        // leaves the error queued, so it is shown to the next view that attaches.
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).showError(resId);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewChannelParticipantsView
    public final void updateContactSelection(String username, boolean selected) {
        // Both arguments go into the command; see its constructor for why only the last selection
        // change is kept.
        UpdateContactSelectionCommand updateContactSelectionCommand = new UpdateContactSelectionCommand(username, selected);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(updateContactSelectionCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewChannelParticipantsView) it.next()).updateContactSelection(username, selected);
        }
        viewCommands.afterApply(updateContactSelectionCommand);
    }
}
