/*
 * Records and forwards the calls made on the view that shows search contacts, an SMS-enabled flag,
 * a progress dialog and error messages. Each view method queues a nested command in
 * this.mViewCommands, forwards the call to every view in this.mViews, and only then runs
 * afterApply; with no view attached it returns after queuing. Here the error and progress commands
 * receive their arguments in the constructor and are always built with AddToEndStrategy, while the
 * search, SMS and hide commands use AddToEndSingleStrategy.
 */
package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class INewMessageView$$State extends MvpViewState<INewMessageView> implements INewMessageView {
    public class SetSearchContactsCommand extends ViewCommand<INewMessageView> {

        /**
         * Stores the caller's collection reference, so a replay uses whatever it contains at that
         * time.
         */
        public final Collection contacts;

        public SetSearchContactsCommand(Collection collection) {
            super("setSearchContacts", AddToEndSingleStrategy.class);
            this.contacts = collection;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewMessageView mvpView) {
            ((INewMessageView) mvpView).setSearchContacts(this.contacts);
        }
    }

    public class SetSmsEnabledCommand extends ViewCommand<INewMessageView> {

        /**
         * Kept as a Boolean object, so a null passed to setSmsEnabled is stored and replayed as
         * null instead of failing here.
         */
        public final Boolean smsEnabled;

        public SetSmsEnabledCommand(Boolean bool) {
            super("setSmsEnabled", AddToEndSingleStrategy.class);
            this.smsEnabled = bool;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewMessageView mvpView) {
            ((INewMessageView) mvpView).setSmsEnabled(this.smsEnabled);
        }
    }

    public class ShowErrorCommand extends ViewCommand<INewMessageView> {
        public final int resId;

        protected ShowErrorCommand(int resId) {
            // With AddToEndStrategy every showError call stays in the queue, so a view attaching
            // after three errors is given all three in call order.
            super("showError", AddToEndStrategy.class);
            this.resId = resId;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewMessageView mvpView) {
            mvpView.showError(this.resId);
        }
    }

    public class ShowError1Command extends ViewCommand<INewMessageView> {
        public final int resId;
        public final Object[] formatArgs;

        protected ShowError1Command(int resId, Object[] formatArgs) {
            super("showError1", AddToEndStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewMessageView mvpView) {
            mvpView.showError(this.resId, this.formatArgs);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<INewMessageView> {
        public final int messageResId;

        protected ShowProgressDialogCommand(int messageResId) {
            // Each show is appended and kept, while hide keeps a single copy at the end: show(A),
            // hide, show(B), hide leaves show(A), show(B), hide, so a replay ends hidden; show(A),
            // hide, show(B) leaves show(A), hide, show(B) and ends with B shown.
            super("showProgressDialog", AddToEndStrategy.class);
            this.messageResId = messageResId;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewMessageView mvpView) {
            mvpView.showProgressDialog(this.messageResId);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<INewMessageView> {
        public HideProgressDialogCommand(Class cls) {
            // Strategy supplied by the caller; hideProgressDialog, its only creator, passes
            // AddToEndSingleStrategy, so at most one hide is queued and each new one moves to the
            // end.
            super("hideProgressDialog", cls);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void apply(INewMessageView mvpView) {
            ((INewMessageView) mvpView).hideProgressDialog();
        }
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.mViewCommands;
        // This call runs before the view check, so the command reaches this.mViewCommands even when no view is
        // attached.
        viewCommands.beforeApply(hideProgressDialogCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewMessageView) it.next()).hideProgressDialog();
        }
        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void setSearchContacts(Collection collection) {
        SetSearchContactsCommand setSearchContactsCommand = new SetSearchContactsCommand(collection);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSearchContactsCommand);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewMessageView) it.next()).setSearchContacts(collection);
        }
        viewCommands.afterApply(setSearchContactsCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void setSmsEnabled(Boolean bool) {
        SetSmsEnabledCommand setSmsEnabledCommand = new SetSmsEnabledCommand(bool);
        ViewCommands viewCommands = this.mViewCommands;
        viewCommands.beforeApply(setSmsEnabledCommand);
        Set set = this.mViews;
        // Without a view, setSmsEnabled stops after queuing; since this strategy keeps only the
        // newest of these commands, a view attaching later gets the last value.
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewMessageView) it.next()).setSmsEnabled(bool);
        }
        viewCommands.afterApply(setSmsEnabledCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void showError(int resId) {
        // resId is fixed at construction and final, so the queued command and the live call always
        // carry the same id.
        ShowErrorCommand command = new ShowErrorCommand(resId);
        this.mViewCommands.beforeApply(command);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        // Iterates with for-each instead of an explicit Iterator; the result is the same as in the
        // other methods.
        for (Object view : set) {
            ((INewMessageView) view).showError(resId);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void showError(int resId, Object... formatArgs) {
        // The command keeps the same formatArgs array the views receive, so later edits to its
        // elements reach a replay.
        ShowError1Command command = new ShowError1Command(resId, formatArgs);
        this.mViewCommands.beforeApply(command);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (Object view : set) {
            ((INewMessageView) view).showError(resId, formatArgs);
        }
        this.mViewCommands.afterApply(command);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void showProgressDialog(int messageResId) {
        // Every call queues another command under AddToEndStrategy; see ShowProgressDialogCommand
        // for how these mix with hides.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(messageResId);
        this.mViewCommands.beforeApply(command);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (Object view : set) {
            ((INewMessageView) view).showProgressDialog(messageResId);
        }
        this.mViewCommands.afterApply(command);
    }
}
