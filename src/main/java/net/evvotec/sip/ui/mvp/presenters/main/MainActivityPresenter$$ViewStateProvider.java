/*
 * Gives MainActivityPresenter its view state; each getViewState call builds a new
 * IMainActivityView$$State holding commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.main.IMainActivityView$$State;

public class MainActivityPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IMainActivityView$$State();
	}
}
