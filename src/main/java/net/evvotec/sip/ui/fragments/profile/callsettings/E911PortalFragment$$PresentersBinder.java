/*
 * Tells the Moxy MVP library how to create and inject E911PortalFragment's presenter: one
 * descriptor from getPresenterFields, creation through provideE911PortalPresenter in
 * providePresenter, assignment to the presenter field in bind.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter;

public class E911PortalFragment$$PresentersBinder extends PresenterBinder<E911PortalFragment> {
	public List<PresenterField<E911PortalFragment>> getPresenterFields() {
		List<PresenterField<E911PortalFragment>> presenters = new ArrayList<PresenterField<E911PortalFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<E911PortalFragment> {
		public presenterBinder() {
			// LOCAL scope, tag "presenter", null presenter id.
			super("presenter", PresenterType.LOCAL, null, E911PortalPresenter.class);
		}

		@Override
		public void bind(E911PortalFragment target, MvpPresenter presenter) {
			// The field must be writable from this package, and the provided object must be an
			// E911PortalPresenter.
			target.presenter = (E911PortalPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(E911PortalFragment delegated) {
			return delegated.provideE911PortalPresenter();
		}
	}
}
