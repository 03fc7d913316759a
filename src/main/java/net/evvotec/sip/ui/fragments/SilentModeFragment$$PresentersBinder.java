/*
 * Registers the mPresenter field of SilentModeFragment with the MVP library. The single descriptor
 * carries the tag mPresenter, the LOCAL type and SilentModeSettingsPresenter as its class. The
 * library calls providePresenter to get an instance from the fragment's
 * provideSilentModeSettingsPresenter, and bind to assign it.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter;

public class SilentModeFragment$$PresentersBinder extends PresenterBinder<SilentModeFragment> {
	public List<PresenterField<SilentModeFragment>> getPresenterFields() {
		List<PresenterField<SilentModeFragment>> presenters = new ArrayList<PresenterField<SilentModeFragment>>(1);

		presenters.add(new mPresenterBinder());

		return presenters;
	}

	public class mPresenterBinder extends PresenterField<SilentModeFragment> {
		public mPresenterBinder() {
			super("mPresenter", PresenterType.LOCAL, null, SilentModeSettingsPresenter.class);
		}

		@Override
		public void bind(SilentModeFragment target, MvpPresenter presenter) {
			target.mPresenter = (SilentModeSettingsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SilentModeFragment delegated) {
			return delegated.provideSilentModeSettingsPresenter();
		}
	}
}
