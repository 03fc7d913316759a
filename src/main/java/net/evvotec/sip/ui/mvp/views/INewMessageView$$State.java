package net.evvotec.sip.ui.mvp.views;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * This class has the same build, dispatch and forward steps as INewChannelParticipantsView$$State.
 * Only the three interface methods create commands.
 */
public class INewMessageView$$State extends MvpViewState<INewMessageView> implements INewMessageView {
    public class SetSearchContactsCommand extends ViewCommand<INewMessageView> {

        public final Collection contacts;

        /**
         * The collection is kept by reference without a copy, so later changes by the caller reach
         * the view on replay.
         */
        public SetSearchContactsCommand(Collection collection) {
            super(AddToEndSingleStrategy.class);
            this.contacts = collection;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void a(MvpView mvpView) {
            ((INewMessageView) mvpView).setSearchContacts(this.contacts);
        }
    }

    public class SetSmsEnabledCommand extends ViewCommand<INewMessageView> {

        public final Boolean smsEnabled;

        /**
         * Stored unchanged, so a null Boolean is replayed as null. Under AddToEndSingleStrategy
         * only the latest value is kept.
         */
        public SetSmsEnabledCommand(Boolean bool) {
            super(AddToEndSingleStrategy.class);
            this.smsEnabled = bool;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void a(MvpView mvpView) {
            ((INewMessageView) mvpView).setSmsEnabled(this.smsEnabled);
        }
    }

    public class ShowErrorCommand extends ViewCommand<INewMessageView> {
        protected ShowErrorCommand() {
            super(null);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void a(MvpView mvpView) {
            throw null;
        }
    }

    public class ShowError1Command extends ViewCommand<INewMessageView> {
        protected ShowError1Command() {
            super(null);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void a(MvpView mvpView) {
            throw null;
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<INewMessageView> {
        protected ShowProgressDialogCommand() {
            super(null);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void a(MvpView mvpView) {
            throw null;
        }
    }

    /**
     * The strategy comes from the caller. hideProgressDialog passes AddToEndSingleStrategy, so
     * repeated hides leave one command for replay.
     */
    public class HideProgressDialogCommand extends ViewCommand<INewMessageView> {
        public HideProgressDialogCommand(Class cls) {
            super(cls);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public final void a(MvpView mvpView) {
            ((INewMessageView) mvpView).hideProgressDialog();
        }
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand(AddToEndSingleStrategy.class);
        ViewCommands viewCommands = this.f;
        // This call runs before the view check, so the command reaches this.f even when no view is
        // attached.
        viewCommands.a(hideProgressDialogCommand).b(viewCommands.a, hideProgressDialogCommand);
        Set set = this.s;
        // With no views the method returns early and skips the closing call after the loop.
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewMessageView) it.next()).hideProgressDialog();
        }
        // Runs only after every attached view has received hideProgressDialog.
        viewCommands.a(hideProgressDialogCommand).a(viewCommands.a, hideProgressDialogCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void setSearchContacts(Collection collection) {
        SetSearchContactsCommand setSearchContactsCommand = new SetSearchContactsCommand(collection);
        ViewCommands viewCommands = this.f;
        viewCommands.a(setSearchContactsCommand).b(viewCommands.a, setSearchContactsCommand);
        Set set = this.s;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewMessageView) it.next()).setSearchContacts(collection);
        }
        viewCommands.a(setSearchContactsCommand).a(viewCommands.a, setSearchContactsCommand);
    }

    @Override // net.evvotec.sip.ui.mvp.views.INewMessageView
    public final void setSmsEnabled(Boolean bool) {
        SetSmsEnabledCommand setSmsEnabledCommand = new SetSmsEnabledCommand(bool);
        ViewCommands viewCommands = this.f;
        viewCommands.a(setSmsEnabledCommand).b(viewCommands.a, setSmsEnabledCommand);
        Set set = this.s;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ((INewMessageView) it.next()).setSmsEnabled(bool);
        }
        viewCommands.a(setSmsEnabledCommand).a(viewCommands.a, setSmsEnabledCommand);
    }
}
