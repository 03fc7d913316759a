package net.evvotec.sip.ui.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import net.evvotec.sip.ui.mvp.views.ILoginView$$State;

/**
 * Moxy's view state for LoginFragmentPresenter: a new ILoginView$$State each call.
 */
public class LoginFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new ILoginView$$State();
    }
}
