/*
 * Lets the MVP library fill SearchOverChannelsFragment's searchOverChannelsPresenter field.
 * getPresenterFields returns one entry. That entry creates the presenter through the fragment's
 * provideSearchOverChannelsPresenter and, in bind, stores whatever presenter the library passes
 * back into that field.
 */
package net.evvotec.sip.ui.fragments.channels.search;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter;

public class SearchOverChannelsFragment$$PresentersBinder extends PresenterBinder<SearchOverChannelsFragment> {
	public List<PresenterField<SearchOverChannelsFragment>> getPresenterFields() {
		// Sized for exactly one entry, the only field this fragment registers.
		List<PresenterField<SearchOverChannelsFragment>> presenters = new ArrayList<PresenterField<SearchOverChannelsFragment>>(1);

		presenters.add(new searchOverChannelsPresenterBinder());

		return presenters;
	}

	public class searchOverChannelsPresenterBinder extends PresenterField<SearchOverChannelsFragment> {
		public searchOverChannelsPresenterBinder() {
			// The string names the target field, LOCAL is the presenter type and the class is what
			// bind casts to; the third argument is null.
			super("searchOverChannelsPresenter", PresenterType.LOCAL, null, SearchOverChannelsPresenter.class);
		}

		@Override
		public void bind(SearchOverChannelsFragment target, MvpPresenter presenter) {
			// Throws ClassCastException if the library passes a presenter of another class.
			target.searchOverChannelsPresenter = (SearchOverChannelsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SearchOverChannelsFragment delegated) {
			return delegated.provideSearchOverChannelsPresenter();
		}
	}
}
