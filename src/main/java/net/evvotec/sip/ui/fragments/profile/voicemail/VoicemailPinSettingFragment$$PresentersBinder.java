/*
 * Tells the Moxy MVP library how VoicemailPinSettingFragment gets its presenter: one descriptor
 * from getPresenterFields, whose providePresenter calls provideVoicemailPinSettingPresenter and
 * whose bind assigns the instance to the presenter field.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter;

public class VoicemailPinSettingFragment$$PresentersBinder extends PresenterBinder<VoicemailPinSettingFragment> {
	public List<PresenterField<VoicemailPinSettingFragment>> getPresenterFields() {
		List<PresenterField<VoicemailPinSettingFragment>> presenters = new ArrayList<PresenterField<VoicemailPinSettingFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<VoicemailPinSettingFragment> {
		public presenterBinder() {
			// LOCAL scope, tag "presenter", null presenter id.
			super("presenter", PresenterType.LOCAL, null, VoicemailPinSettingPresenter.class);
		}

		@Override
		public void bind(VoicemailPinSettingFragment target, MvpPresenter presenter) {
			// Requires a field writable from this package; any other presenter class makes this
			// cast throw ClassCastException.
			target.presenter = (VoicemailPinSettingPresenter) presenter;
		}

		/**
		 * Construction stays with the fragment.
		 */
		@Override
		public MvpPresenter<?> providePresenter(VoicemailPinSettingFragment delegated) {
			return delegated.provideVoicemailPinSettingPresenter();
		}
	}
}
