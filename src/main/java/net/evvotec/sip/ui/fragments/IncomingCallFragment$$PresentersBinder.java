/*
 * Describes IncomingCallFragment's single presenter for Moxy, a LOCAL
 * IncomingCallFragmentPresenter under the tag "incomingCallFragmentPresenter". The fragment's
 * provideIncomingCallFragmentPresenter builds it, and bind assigns it into the fragment's
 * incomingCallFragmentPresenter field.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.IncomingCallFragmentPresenter;

public class IncomingCallFragment$$PresentersBinder extends PresenterBinder<IncomingCallFragment> {
	public List<PresenterField<IncomingCallFragment>> getPresenterFields() {
		List<PresenterField<IncomingCallFragment>> presenters = new ArrayList<PresenterField<IncomingCallFragment>>(1);

		// Only this one field is reported, so this binder gives Moxy no other presenter for the
		// fragment.
		presenters.add(new incomingCallFragmentPresenterBinder());

		return presenters;
	}

	public class incomingCallFragmentPresenterBinder extends PresenterField<IncomingCallFragment> {
		public incomingCallFragmentPresenterBinder() {
			super("incomingCallFragmentPresenter", PresenterType.LOCAL, null, IncomingCallFragmentPresenter.class);
		}

		@Override
		public void bind(IncomingCallFragment target, MvpPresenter presenter) {
			// The cast throws ClassCastException if the provided instance is of another presenter
			// type.
			target.incomingCallFragmentPresenter = (IncomingCallFragmentPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(IncomingCallFragment delegated) {
			return delegated.provideIncomingCallFragmentPresenter();
		}
	}
}
