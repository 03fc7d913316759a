/*
 * Gives ForwardVoicemailPresenter its view state; every getViewState call returns a new
 * IForwardVoicemailView$$State, which holds the commands meant for the attached view.
 */
package net.evvotec.sip.ui.mvp.presenters.fwdvoicemail;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import net.evvotec.sip.ui.mvp.views.fwdvoicemail.IForwardVoicemailView$$State;

public class ForwardVoicemailPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new IForwardVoicemailView$$State();
	}
}
