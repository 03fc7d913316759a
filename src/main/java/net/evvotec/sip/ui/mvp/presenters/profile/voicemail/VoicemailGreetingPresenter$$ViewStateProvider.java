/*
 * Gives VoicemailGreetingPresenter its view state; every getViewState call returns a new
 * IVoicemailGreetingView$$State, which holds the commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailGreetingView$$State;

public class VoicemailGreetingPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IVoicemailGreetingView$$State();
	}
}
