/*
 * Tells the Moxy MVP library which presenters ChatSearchContactsAdapter holds: one
 * PresenceListPresenter, registered under the tag "mPresenceListPresenter" with LOCAL type. The
 * library reads this list through getPresenterFields and calls the nested field's providePresenter
 * to create the instance.
 */
package net.evvotec.sip.ui.component.adapters.chat;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter;

public class ChatSearchContactsAdapter$$PresentersBinder extends PresenterBinder<ChatSearchContactsAdapter> {

    public class mPresenceListPresenterBinder extends PresenterField<ChatSearchContactsAdapter> {
        public mPresenceListPresenterBinder(String str, PresenterType presenterType, Class cls) {
            super(str, presenterType, null, cls);
        }

        @Override // com.arellomobile.mvp.presenter.PresenterField
        public void bind(final ChatSearchContactsAdapter chatSearchContactsAdapter, final MvpPresenter mvpPresenter) {
            chatSearchContactsAdapter.getClass();
        }

        @Override // com.arellomobile.mvp.presenter.PresenterField
        public MvpPresenter providePresenter(final ChatSearchContactsAdapter chatSearchContactsAdapter) {
            // Each call builds a new presenter and uses nothing from the adapter passed in.
            return new PresenceListPresenter();
        }
    }

    @Override // com.arellomobile.mvp.PresenterBinder
    public List<PresenterField<ChatSearchContactsAdapter>> getPresenterFields() {
        // A new one-element list is built on every call, sized exactly for its single entry.
        ArrayList arrayList = new ArrayList<>(1);
        arrayList.add(new mPresenceListPresenterBinder("mPresenceListPresenter", PresenterType.LOCAL, PresenceListPresenter.class));
        return arrayList;
    }
}
