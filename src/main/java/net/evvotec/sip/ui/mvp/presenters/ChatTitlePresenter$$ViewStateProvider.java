/*
 * Supplies the presenter's view state: each call builds a new IChatTitleView$$State that receives
 * the commands sent to the view.
 */
package net.evvotec.sip.ui.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import net.evvotec.sip.ui.mvp.views.IChatTitleView$$State;

public class ChatTitlePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public final MvpViewState getViewState() {
        return new IChatTitleView$$State();
    }
}
