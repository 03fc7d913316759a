/*
 * Gives Moxy the view state for ReactionAuthorsPresenter: each getViewState() call builds a new
 * IReactionAuthorsView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters.chats;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.chats.IReactionAuthorsView$$State;

public class ReactionAuthorsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IReactionAuthorsView$$State();
	}
}
