package net.evvotec.sip.ui.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import net.evvotec.sip.ui.mvp.views.IChatSettingsView$$State;

/**
 * Creates the IChatSettingsView$$State that buffers view commands for this presenter.
 */
public class ChatSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new IChatSettingsView$$State();
    }
}
