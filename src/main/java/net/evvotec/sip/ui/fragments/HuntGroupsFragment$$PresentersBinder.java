/*
 * Declares HuntGroupsFragment's presenter to Moxy as a LOCAL HuntGroupsPresenter tagged
 * "huntGroupsPresenter". The fragment's own providePresenter method creates it, and bind stores it
 * in the fragment's huntGroupsPresenter field.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter;

public class HuntGroupsFragment$$PresentersBinder extends PresenterBinder<HuntGroupsFragment> {
	public List<PresenterField<HuntGroupsFragment>> getPresenterFields() {
		List<PresenterField<HuntGroupsFragment>> presenters = new ArrayList<PresenterField<HuntGroupsFragment>>(1);

		presenters.add(new huntGroupsPresenterBinder());

		return presenters;
	}

	public class huntGroupsPresenterBinder extends PresenterField<HuntGroupsFragment> {
		public huntGroupsPresenterBinder() {
			// The tag repeats the target field's name, and the class argument names the presenter
			// type that the cast in bind expects.
			super("huntGroupsPresenter", PresenterType.LOCAL, null, HuntGroupsPresenter.class);
		}

		@Override
		public void bind(HuntGroupsFragment target, MvpPresenter presenter) {
			target.huntGroupsPresenter = (HuntGroupsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(HuntGroupsFragment delegated) {
			// Although it shares this override's name, this calls the fragment's method, not
			// itself.
			return delegated.providePresenter();
		}
	}
}
