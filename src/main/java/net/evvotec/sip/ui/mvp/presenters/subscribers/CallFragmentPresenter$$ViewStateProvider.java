/*
 * Gives CallFragmentPresenter its view state; each getViewState call builds a new
 * ICallFragmentView$$State holding commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.subscribers;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.ICallFragmentView$$State;

public class CallFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ICallFragmentView$$State();
	}
}
