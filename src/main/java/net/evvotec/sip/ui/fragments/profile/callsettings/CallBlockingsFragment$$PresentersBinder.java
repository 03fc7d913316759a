/*
 * Declares to the Moxy MVP library how CallBlockingsFragment gets its presenter: the single
 * descriptor from getPresenterFields creates it via the fragment's providePresenter method and
 * bind puts it in the presenter field.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter;

public class CallBlockingsFragment$$PresentersBinder extends PresenterBinder<CallBlockingsFragment> {
	public List<PresenterField<CallBlockingsFragment>> getPresenterFields() {
		List<PresenterField<CallBlockingsFragment>> presenters = new ArrayList<PresenterField<CallBlockingsFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<CallBlockingsFragment> {
		public presenterBinder() {
			// LOCAL scope, tag "presenter", no presenter id.
			super("presenter", PresenterType.LOCAL, null, CallBlockingsPresenter.class);
		}

		@Override
		public void bind(CallBlockingsFragment target, MvpPresenter presenter) {
			target.presenter = (CallBlockingsPresenter) presenter;
		}

		/**
		 * Delegates to the fragment method also named providePresenter; the result must be a
		 * CallBlockingsPresenter for bind's cast to succeed.
		 */
		@Override
		public MvpPresenter<?> providePresenter(CallBlockingsFragment delegated) {
			return delegated.providePresenter();
		}
	}
}
