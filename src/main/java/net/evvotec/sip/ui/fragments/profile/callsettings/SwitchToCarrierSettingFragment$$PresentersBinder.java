/*
 * Registers the one presenter of SwitchToCarrierSettingFragment with the Moxy MVP library:
 * getPresenterFields returns its descriptor, providePresenter asks the fragment's
 * provideSwitchToCarrierSettingFragmentPresenter for an instance, and bind writes that instance
 * into the presenter field.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter;

public class SwitchToCarrierSettingFragment$$PresentersBinder extends PresenterBinder<SwitchToCarrierSettingFragment> {
	public List<PresenterField<SwitchToCarrierSettingFragment>> getPresenterFields() {
		List<PresenterField<SwitchToCarrierSettingFragment>> presenters = new ArrayList<PresenterField<SwitchToCarrierSettingFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<SwitchToCarrierSettingFragment> {
		public presenterBinder() {
			// LOCAL scope, the field name as tag and no presenter id.
			super("presenter", PresenterType.LOCAL, null, SwitchToCarrierSettingFragmentPresenter.class);
		}

		@Override
		public void bind(SwitchToCarrierSettingFragment target, MvpPresenter presenter) {
			// Any presenter type other than SwitchToCarrierSettingFragmentPresenter throws
			// ClassCastException here.
			target.presenter = (SwitchToCarrierSettingFragmentPresenter) presenter;
		}

		/**
		 * Creation is left to the fragment.
		 */
		@Override
		public MvpPresenter<?> providePresenter(SwitchToCarrierSettingFragment delegated) {
			return delegated.provideSwitchToCarrierSettingFragmentPresenter();
		}
	}
}
