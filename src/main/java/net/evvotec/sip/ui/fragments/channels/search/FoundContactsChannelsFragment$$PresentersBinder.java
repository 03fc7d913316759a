/*
 * Registers the foundContactsChannelsPresenter field of FoundContactsChannelsFragment with the MVP
 * library. getPresenterFields returns a list with one LOCAL descriptor tagged with that field
 * name. The library creates the presenter by calling providePresenter, which delegates to the
 * fragment's provideFoundContactsChannelsPresenter, and stores it in the fragment with bind.
 */
package net.evvotec.sip.ui.fragments.channels.search;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter;

public class FoundContactsChannelsFragment$$PresentersBinder extends PresenterBinder<FoundContactsChannelsFragment> {
	public List<PresenterField<FoundContactsChannelsFragment>> getPresenterFields() {
		List<PresenterField<FoundContactsChannelsFragment>> presenters = new ArrayList<PresenterField<FoundContactsChannelsFragment>>(1);

		presenters.add(new foundContactsChannelsPresenterBinder());

		return presenters;
	}

	public class foundContactsChannelsPresenterBinder extends PresenterField<FoundContactsChannelsFragment> {
		public foundContactsChannelsPresenterBinder() {
			super("foundContactsChannelsPresenter", PresenterType.LOCAL, null, FoundContactsChannelsPresenter.class);
		}

		@Override
		public void bind(FoundContactsChannelsFragment target, MvpPresenter presenter) {
			// The library passes the presenter as a raw MvpPresenter, and a presenter of any other
			// class makes this cast throw ClassCastException.
			target.foundContactsChannelsPresenter = (FoundContactsChannelsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(FoundContactsChannelsFragment delegated) {
			return delegated.provideFoundContactsChannelsPresenter();
		}
	}
}
