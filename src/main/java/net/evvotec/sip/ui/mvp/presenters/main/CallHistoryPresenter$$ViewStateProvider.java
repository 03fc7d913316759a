/*
 * Gives CallHistoryPresenter its view state; each getViewState call builds a new
 * ICallHistoryView$$State holding commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.main.ICallHistoryView$$State;

public class CallHistoryPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ICallHistoryView$$State();
	}
}
