/*
 * Gives VoicemailSettingsPresenter its view state; every getViewState call returns a new
 * IVoicemailSettingsView$$State, which holds the commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailSettingsView$$State;

public class VoicemailSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IVoicemailSettingsView$$State();
	}
}
