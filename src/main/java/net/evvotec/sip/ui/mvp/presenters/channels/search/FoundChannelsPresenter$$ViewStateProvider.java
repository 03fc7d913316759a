/*
 * Gives Moxy the view state for FoundChannelsPresenter: each getViewState() call builds a new
 * IFoundChannelsView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.channels.search.IFoundChannelsView$$State;

public class FoundChannelsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IFoundChannelsView$$State();
	}
}
