/*
 * Binds CallForwardingFragment's presenter through the Moxy MVP library: getPresenterFields
 * supplies one descriptor, whose providePresenter calls the fragment's own providePresenter and
 * whose bind assigns the instance to callForwardingPresenter.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter;

public class CallForwardingFragment$$PresentersBinder extends PresenterBinder<CallForwardingFragment> {
	public List<PresenterField<CallForwardingFragment>> getPresenterFields() {
		List<PresenterField<CallForwardingFragment>> presenters = new ArrayList<PresenterField<CallForwardingFragment>>(1);

		presenters.add(new callForwardingPresenterBinder());

		return presenters;
	}

	public class callForwardingPresenterBinder extends PresenterField<CallForwardingFragment> {
		public callForwardingPresenterBinder() {
			// LOCAL scope; the tag is the field name and the presenter id is null.
			super("callForwardingPresenter", PresenterType.LOCAL, null, CallForwardingPresenter.class);
		}

		@Override
		public void bind(CallForwardingFragment target, MvpPresenter presenter) {
			// Needs callForwardingPresenter writable from this package; another presenter class
			// causes ClassCastException.
			target.callForwardingPresenter = (CallForwardingPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(CallForwardingFragment delegated) {
			return delegated.providePresenter();
		}
	}
}
