/*
 * Tells the Moxy MVP library how FmFmRingSettingsFragment obtains and receives its presenter:
 * getPresenterFields gives one descriptor, providePresenter calls the fragment, and bind assigns
 * the result to the presenter field.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter;

public class FmFmRingSettingsFragment$$PresentersBinder extends PresenterBinder<FmFmRingSettingsFragment> {
	public List<PresenterField<FmFmRingSettingsFragment>> getPresenterFields() {
		List<PresenterField<FmFmRingSettingsFragment>> presenters = new ArrayList<PresenterField<FmFmRingSettingsFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<FmFmRingSettingsFragment> {
		public presenterBinder() {
			// LOCAL scope, tag "presenter", null presenter id.
			super("presenter", PresenterType.LOCAL, null, FmFmRingSettingsPresenter.class);
		}

		@Override
		public void bind(FmFmRingSettingsFragment target, MvpPresenter presenter) {
			target.presenter = (FmFmRingSettingsPresenter) presenter;
		}

		/**
		 * The fragment's factory is provideFmFmPhonesRingSettingsPresenter; its result must be an
		 * FmFmRingSettingsPresenter for the cast in bind to succeed.
		 */
		@Override
		public MvpPresenter<?> providePresenter(FmFmRingSettingsFragment delegated) {
			return delegated.provideFmFmPhonesRingSettingsPresenter();
		}
	}
}
