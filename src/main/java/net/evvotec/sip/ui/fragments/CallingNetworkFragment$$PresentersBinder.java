/*
 * Describes CallingNetworkFragment's single presenter to Moxy, a LOCAL
 * CallingNetworkFragmentPresenter tagged "presenter". The fragment's
 * provideCallingNetworkFragmentPresenter makes it, and bind then writes it into the fragment's
 * presenter field.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter;

public class CallingNetworkFragment$$PresentersBinder extends PresenterBinder<CallingNetworkFragment> {
	public List<PresenterField<CallingNetworkFragment>> getPresenterFields() {
		List<PresenterField<CallingNetworkFragment>> presenters = new ArrayList<PresenterField<CallingNetworkFragment>>(1);

		// Each call creates a fresh list and a fresh field object; the field class is inner, so it
		// needs this binder as its outer instance.
		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<CallingNetworkFragment> {
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, CallingNetworkFragmentPresenter.class);
		}

		@Override
		public void bind(CallingNetworkFragment target, MvpPresenter presenter) {
			// The raw parameter is cast here, and any other presenter type fails with
			// ClassCastException.
			target.presenter = (CallingNetworkFragmentPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(CallingNetworkFragment delegated) {
			return delegated.provideCallingNetworkFragmentPresenter();
		}
	}
}
