/*
 * Gives MessagingFragmentPresenter its view state; each getViewState call builds a new
 * IMessagingView$$State holding commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.messaging;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.IMessagingView$$State;

public class MessagingFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IMessagingView$$State();
	}
}
