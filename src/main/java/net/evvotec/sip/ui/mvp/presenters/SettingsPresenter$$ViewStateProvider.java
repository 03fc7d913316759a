/*
 * Gives Moxy the view state for SettingsPresenter: each getViewState() call builds a new
 * ISettingsView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.ISettingsView$$State;

public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ISettingsView$$State();
	}
}
