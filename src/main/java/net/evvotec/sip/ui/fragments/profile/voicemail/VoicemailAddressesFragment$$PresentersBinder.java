/*
 * Registers VoicemailAddressesFragment's presenter with the Moxy MVP library: getPresenterFields
 * returns a single descriptor, providePresenter obtains the instance from
 * provideVoicemailAddressesPresenter, and bind places it in the fragment's presenter field.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter;

public class VoicemailAddressesFragment$$PresentersBinder extends PresenterBinder<VoicemailAddressesFragment> {
	public List<PresenterField<VoicemailAddressesFragment>> getPresenterFields() {
		List<PresenterField<VoicemailAddressesFragment>> presenters = new ArrayList<PresenterField<VoicemailAddressesFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<VoicemailAddressesFragment> {
		public presenterBinder() {
			// LOCAL scope, the field name as tag, no presenter id.
			super("presenter", PresenterType.LOCAL, null, VoicemailAddressesPresenter.class);
		}

		@Override
		public void bind(VoicemailAddressesFragment target, MvpPresenter presenter) {
			// This is a direct field write, so the field must stay non-private; an object that is
			// not a VoicemailAddressesPresenter makes the cast throw.
			target.presenter = (VoicemailAddressesPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(VoicemailAddressesFragment delegated) {
			return delegated.provideVoicemailAddressesPresenter();
		}
	}
}
