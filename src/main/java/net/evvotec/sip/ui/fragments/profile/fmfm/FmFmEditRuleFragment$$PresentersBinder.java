/*
 * Supplies the Moxy MVP library with FmFmEditRuleFragment's presenter field: the descriptor from
 * getPresenterFields creates the presenter through provideFmFmEditRulePresenter, and bind stores
 * it in the fragment's presenter field.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter;

public class FmFmEditRuleFragment$$PresentersBinder extends PresenterBinder<FmFmEditRuleFragment> {
	public List<PresenterField<FmFmEditRuleFragment>> getPresenterFields() {
		List<PresenterField<FmFmEditRuleFragment>> presenters = new ArrayList<PresenterField<FmFmEditRuleFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<FmFmEditRuleFragment> {
		public presenterBinder() {
			// LOCAL scope, tag "presenter", null presenter id.
			super("presenter", PresenterType.LOCAL, null, FmFmEditRulePresenter.class);
		}

		@Override
		public void bind(FmFmEditRuleFragment target, MvpPresenter presenter) {
			// Requires a field writable from this package and an FmFmEditRulePresenter instance,
			// or the cast throws.
			target.presenter = (FmFmEditRulePresenter) presenter;
		}

		/**
		 * Construction is delegated to the fragment.
		 */
		@Override
		public MvpPresenter<?> providePresenter(FmFmEditRuleFragment delegated) {
			return delegated.provideFmFmEditRulePresenter();
		}
	}
}
