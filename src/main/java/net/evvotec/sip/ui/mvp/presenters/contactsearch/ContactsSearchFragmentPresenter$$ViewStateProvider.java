/*
 * Gives Moxy the view state for ContactsSearchFragmentPresenter: each getViewState() call builds a
 * new IContactsSearchView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters.contactsearch;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.contactsearch.IContactsSearchView$$State;

public class ContactsSearchFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IContactsSearchView$$State();
	}
}
