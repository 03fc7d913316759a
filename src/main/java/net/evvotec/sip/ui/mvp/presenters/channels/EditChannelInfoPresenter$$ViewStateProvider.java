/*
 * Gives Moxy the view state for EditChannelInfoPresenter: each getViewState() call builds a new
 * EditChannelInfoView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters.channels;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.channels.EditChannelInfoView$$State;

public class EditChannelInfoPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new EditChannelInfoView$$State();
	}
}
