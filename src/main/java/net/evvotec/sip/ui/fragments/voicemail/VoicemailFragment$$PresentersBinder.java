/*
 * Declares to the Moxy MVP library the one presenter of VoicemailFragment: getPresenterFields
 * yields its descriptor, providePresenter obtains it from provideVoicemailPresenter, and bind
 * assigns it to voicemailPresenter.
 */
package net.evvotec.sip.ui.fragments.voicemail;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter;

public class VoicemailFragment$$PresentersBinder extends PresenterBinder<VoicemailFragment> {
	public List<PresenterField<VoicemailFragment>> getPresenterFields() {
		List<PresenterField<VoicemailFragment>> presenters = new ArrayList<PresenterField<VoicemailFragment>>(1);

		presenters.add(new voicemailPresenterBinder());

		return presenters;
	}

	public class voicemailPresenterBinder extends PresenterField<VoicemailFragment> {
		public voicemailPresenterBinder() {
			// LOCAL scope, tag "voicemailPresenter", null presenter id.
			super("voicemailPresenter", PresenterType.LOCAL, null, VoicemailPresenter.class);
		}

		@Override
		public void bind(VoicemailFragment target, MvpPresenter presenter) {
			// The field must be writable from this package, and the instance must be a
			// VoicemailPresenter or the cast throws.
			target.voicemailPresenter = (VoicemailPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(VoicemailFragment delegated) {
			return delegated.provideVoicemailPresenter();
		}
	}
}
