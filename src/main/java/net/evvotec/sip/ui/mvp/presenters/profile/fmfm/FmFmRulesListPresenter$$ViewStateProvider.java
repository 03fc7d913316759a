/*
 * Gives FmFmRulesListPresenter its view state; every getViewState call returns a new
 * IFmFmRulesListView$$State, holding the commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmRulesListView$$State;

public class FmFmRulesListPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IFmFmRulesListView$$State();
	}
}
