/*
 * Gives Moxy the view state for SearchOverChannelsPresenter: each getViewState() call builds a new
 * ISearchOverChannelsView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters.channels.search;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.channels.search.ISearchOverChannelsView$$State;

public class SearchOverChannelsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ISearchOverChannelsView$$State();
	}
}
