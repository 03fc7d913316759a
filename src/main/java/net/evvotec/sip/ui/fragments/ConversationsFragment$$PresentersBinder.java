/*
 * Tells the com.arellomobile.mvp library how to supply and attach the ConversationsFragment
 * presenter. getPresenterFields describes one LOCAL presenter tagged "presenter". The library uses
 * providePresenter to create it through the fragment and bind to store it in the fragment's
 * presenter field.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;

import net.evvotec.sip.ui.mvp.presenters.call.ConversationsPresenter;

public class ConversationsFragment$$PresentersBinder extends PresenterBinder<ConversationsFragment> {

    public class presenterBinder extends PresenterField<ConversationsFragment> {
        @Override
        public final void bind(ConversationsFragment obj, MvpPresenter presenter) {
            ((ConversationsFragment) obj).presenter = (ConversationsPresenter) presenter;
        }

        @Override
        public final MvpPresenter providePresenter(ConversationsFragment obj) {
            // Creation is delegated to the fragment's @ProvidePresenter method rather than to a
            // no-arg constructor.
            return ((ConversationsFragment) obj).provideCallFragmentPresenter();
        }

        public presenterBinder(String tag, PresenterType presenterType, Class presenterClass) {
            super(tag, presenterType, null, presenterClass);
        }
    }

    @Override
    public final ArrayList getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        // A new list and field descriptor are built on every call.
        presenterBinder presenterbinder = new presenterBinder("presenter", PresenterType.LOCAL, ConversationsPresenter.class);
        arrayList.add(presenterbinder);
        return arrayList;
    }
}
