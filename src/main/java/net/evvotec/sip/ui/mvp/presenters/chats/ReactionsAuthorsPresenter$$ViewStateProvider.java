/*
 * Gives Moxy the view state for ReactionsAuthorsPresenter: each getViewState() call builds a new
 * IReactionsAuthorsView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters.chats;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.chats.IReactionsAuthorsView$$State;

public class ReactionsAuthorsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IReactionsAuthorsView$$State();
	}
}
