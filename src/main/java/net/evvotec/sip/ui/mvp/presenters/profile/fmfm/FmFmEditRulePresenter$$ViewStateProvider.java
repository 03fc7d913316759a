/*
 * Gives FmFmEditRulePresenter its view state; every getViewState call returns a new
 * IFmFmEditRuleView$$State, holding the commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmEditRuleView$$State;

public class FmFmEditRulePresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IFmFmEditRuleView$$State();
	}
}
