/*
 * Gives MeetingSettingsPresenter its view state; every getViewState call returns a new
 * IMeetingSettingsView$$State, which holds the commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.meeting;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.profile.meeting.IMeetingSettingsView$$State;

public class MeetingSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IMeetingSettingsView$$State();
	}
}
