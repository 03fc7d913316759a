/*
 * Gives SilentModeSchedulePresenter its view state; every getViewState call returns a new
 * ISilentModeScheduleView$$State, holding the commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.silentmode;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.ISilentModeScheduleView$$State;

public class SilentModeSchedulePresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ISilentModeScheduleView$$State();
	}
}
