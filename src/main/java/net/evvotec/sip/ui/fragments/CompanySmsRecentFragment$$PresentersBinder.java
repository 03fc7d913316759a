/*
 * Gives Moxy CompanySmsRecentFragment's one LOCAL presenter, tagged "presenter" and declared as
 * CompanySmsRecentPresenter. The fragment's provideChatPresenter obtains it, and bind stores it
 * into the fragment's presenter field.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter;

public class CompanySmsRecentFragment$$PresentersBinder extends PresenterBinder<CompanySmsRecentFragment> {
	public List<PresenterField<CompanySmsRecentFragment>> getPresenterFields() {
		List<PresenterField<CompanySmsRecentFragment>> presenters = new ArrayList<PresenterField<CompanySmsRecentFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<CompanySmsRecentFragment> {
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, CompanySmsRecentPresenter.class);
		}

		@Override
		public void bind(CompanySmsRecentFragment target, MvpPresenter presenter) {
			// Whatever provideChatPresenter returns must be a CompanySmsRecentPresenter, or this
			// cast throws ClassCastException.
			target.presenter = (CompanySmsRecentPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(CompanySmsRecentFragment delegated) {
			// The factory's name differs from the presenter class; the cast in bind above is what
			// ties its result to the field.
			return delegated.provideChatPresenter();
		}
	}
}
