/*
 * Gives Moxy the view state for PersonalContactEditPresenter: each getViewState() call builds a
 * new IPersonalContactEditView$$State instance.
 */
package net.evvotec.sip.ui.mvp.presenters.contactedit;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.contactedit.IPersonalContactEditView$$State;

public class PersonalContactEditPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IPersonalContactEditView$$State();
	}
}
