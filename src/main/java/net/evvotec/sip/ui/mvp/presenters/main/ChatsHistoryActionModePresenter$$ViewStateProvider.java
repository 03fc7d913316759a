/*
 * Gives ChatsHistoryActionModePresenter its view state; every getViewState call returns a new
 * IChatsHistoryActionModeView$$State, which holds the commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.main.IChatsHistoryActionModeView$$State;

public class ChatsHistoryActionModePresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IChatsHistoryActionModeView$$State();
	}
}
