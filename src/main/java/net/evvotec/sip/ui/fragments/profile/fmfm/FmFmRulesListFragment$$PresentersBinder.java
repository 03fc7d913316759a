/*
 * Binds FmFmRulesListFragment's presenter via the Moxy MVP library: one descriptor from
 * getPresenterFields, creation in providePresenter through the fragment, and assignment in bind to
 * the presenter field.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter;

public class FmFmRulesListFragment$$PresentersBinder extends PresenterBinder<FmFmRulesListFragment> {
	public List<PresenterField<FmFmRulesListFragment>> getPresenterFields() {
		List<PresenterField<FmFmRulesListFragment>> presenters = new ArrayList<PresenterField<FmFmRulesListFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<FmFmRulesListFragment> {
		public presenterBinder() {
			// LOCAL scope, tag "presenter", null presenter id.
			super("presenter", PresenterType.LOCAL, null, FmFmRulesListPresenter.class);
		}

		@Override
		public void bind(FmFmRulesListFragment target, MvpPresenter presenter) {
			// Writes the field directly, so it must stay non-private.
			target.presenter = (FmFmRulesListPresenter) presenter;
		}

		/**
		 * Calls provideFmFmPhonesListEditPresenter; whatever it returns must be an
		 * FmFmRulesListPresenter, or bind throws ClassCastException.
		 */
		@Override
		public MvpPresenter<?> providePresenter(FmFmRulesListFragment delegated) {
			return delegated.provideFmFmPhonesListEditPresenter();
		}
	}
}
