/*
 * Tells the MVP library how to supply ChatSearchContactsAdapter with its one presenter. The field
 * mPresenceListPresenter gets a local PresenceListPresenter. The library gets new instances from
 * providePresenter and assigns them through bind, which writes the adapter's public field
 * directly.
 */
package net.evvotec.sip.ui.adapters.chat;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter;

public class ChatSearchContactsAdapter$$PresentersBinder extends PresenterBinder<ChatSearchContactsAdapter> {

    @Override
    public final List<PresenterField<ChatSearchContactsAdapter>> getPresenterFields() {
        // The list is sized for the single presenter field this adapter declares.
        ArrayList<PresenterField<ChatSearchContactsAdapter>> presenters = new ArrayList<>(1);
        presenters.add(new mPresenceListPresenterBinder());
        return presenters;
    }


    public class mPresenceListPresenterBinder extends PresenterField<ChatSearchContactsAdapter> {
        public mPresenceListPresenterBinder() {
            // Passes the field name, the LOCAL type, a null tag and the presenter class to the
            // library's PresenterField.
            super("mPresenceListPresenter", PresenterType.LOCAL, null, PresenceListPresenter.class);
        }

        @Override
        public final void bind(ChatSearchContactsAdapter adapter, MvpPresenter presenter) {
            adapter.mPresenceListPresenter = (PresenceListPresenter) presenter;
        }

        @Override
        public final MvpPresenter providePresenter(ChatSearchContactsAdapter adapter) {
            return new PresenceListPresenter();
        }
    }

}
