/*
 * Gives MeetingsPresenter its view state; each getViewState call builds a new IMeetingsView$$State
 * holding commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.main.IMeetingsView$$State;

public class MeetingsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IMeetingsView$$State();
	}
}
