/*
 * Tells the Moxy MVP library how to get and inject the single presenter of
 * ForwardVoicemailFragment: the library reads the one field descriptor from getPresenterFields,
 * asks providePresenter for an instance and passes it to bind.
 */
package net.evvotec.sip.ui.fragments.fwdvoicemail;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter;

public class ForwardVoicemailFragment$$PresentersBinder extends PresenterBinder<ForwardVoicemailFragment> {
	public List<PresenterField<ForwardVoicemailFragment>> getPresenterFields() {
		List<PresenterField<ForwardVoicemailFragment>> presenters = new ArrayList<PresenterField<ForwardVoicemailFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<ForwardVoicemailFragment> {
		public presenterBinder() {
			// LOCAL scope, with the field name as tag and no presenter id.
			super("presenter", PresenterType.LOCAL, null, ForwardVoicemailPresenter.class);
		}

		@Override
		public void bind(ForwardVoicemailFragment target, MvpPresenter presenter) {
			// The field must stay writable from this package, and a presenter of any other type
			// throws ClassCastException here.
			target.presenter = (ForwardVoicemailPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ForwardVoicemailFragment delegated) {
			return delegated.provideForwardVoicemailPresenter();
		}
	}
}
