/*
 * Gives Moxy MessagingFragment's one presenter, a LOCAL MessagingFragmentPresenter tagged
 * "presenter". The fragment's providePresenter makes it, and bind stores it into the fragment's
 * presenter field.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter;

public class MessagingFragment$$PresentersBinder extends PresenterBinder<MessagingFragment> {
	public List<PresenterField<MessagingFragment>> getPresenterFields() {
		List<PresenterField<MessagingFragment>> presenters = new ArrayList<PresenterField<MessagingFragment>>(1);

		// A fresh list and field object are made on each call; the field class is inner, so it is
		// created against this binder.
		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<MessagingFragment> {
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, MessagingFragmentPresenter.class);
		}

		@Override
		public void bind(MessagingFragment target, MvpPresenter presenter) {
			target.presenter = (MessagingFragmentPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(MessagingFragment delegated) {
			// This calls the fragment's providePresenter, which is a separate method from this
			// override.
			return delegated.providePresenter();
		}
	}
}
