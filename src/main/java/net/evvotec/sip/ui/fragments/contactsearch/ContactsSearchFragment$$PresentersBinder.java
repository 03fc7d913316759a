/*
 * Describes for the Moxy MVP library how ContactsSearchFragment gets its
 * ContactsSearchFragmentPresenter. getPresenterFields lists one LOCAL field called "presenter".
 * providePresenter creates the instance through the fragment's
 * provideContactSearchFragmentPresenter, and bind writes it into the fragment's presenter field.
 */
package net.evvotec.sip.ui.fragments.contactsearch;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter;

public class ContactsSearchFragment$$PresentersBinder extends PresenterBinder<ContactsSearchFragment> {
	public List<PresenterField<ContactsSearchFragment>> getPresenterFields() {
		List<PresenterField<ContactsSearchFragment>> presenters = new ArrayList<PresenterField<ContactsSearchFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<ContactsSearchFragment> {
		public presenterBinder() {
			// The arguments are the field name, a LOCAL presenter type, null, and the presenter
			// class.
			super("presenter", PresenterType.LOCAL, null, ContactsSearchFragmentPresenter.class);
		}

		@Override
		public void bind(ContactsSearchFragment target, MvpPresenter presenter) {
			// A presenter of a different class makes this cast throw ClassCastException.
			target.presenter = (ContactsSearchFragmentPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ContactsSearchFragment delegated) {
			// Creation goes through the fragment, which supplies whatever the presenter needs.
			return delegated.provideContactSearchFragmentPresenter();
		}
	}
}
