/*
 * Gives Moxy the view state for ConferenceBridgeEditPresenter: each getViewState() call builds a
 * new IConferenceBridgeEditView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters.contactedit;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.contactedit.IConferenceBridgeEditView$$State;

public class ConferenceBridgeEditPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IConferenceBridgeEditView$$State();
	}
}
