/*
 * Gives MeetingActivityPresenter its view state; each getViewState call builds a new
 * IMeetingView$$State holding commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.meeting;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.meeting.IMeetingView$$State;

public class MeetingActivityPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IMeetingView$$State();
	}
}
