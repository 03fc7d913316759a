/*
 * Gives Moxy the view state for E911PortalPresenter: each getViewState() call builds a new
 * E911PortalView$$State.
 */
package net.evvotec.sip.ui.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.E911PortalView$$State;

public class E911PortalPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new E911PortalView$$State();
	}
}
