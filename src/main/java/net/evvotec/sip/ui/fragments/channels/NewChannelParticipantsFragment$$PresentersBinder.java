/*
 * Lets the MVP library own the newChannelParticipantsPresenter of NewChannelParticipantsFragment.
 * The one descriptor it returns is LOCAL and tagged with the field name. To create the presenter
 * the library calls providePresenter, which asks the fragment's
 * provideNewChannelParticipantsPresenter, and bind then stores the instance in the fragment field.
 */
package net.evvotec.sip.ui.fragments.channels;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.NewChannelParticipantsPresenter;

public class NewChannelParticipantsFragment$$PresentersBinder extends PresenterBinder<NewChannelParticipantsFragment> {
	public List<PresenterField<NewChannelParticipantsFragment>> getPresenterFields() {
		List<PresenterField<NewChannelParticipantsFragment>> presenters = new ArrayList<PresenterField<NewChannelParticipantsFragment>>(1);

		// Each call to getPresenterFields creates a new descriptor, so no descriptor is shared
		// between calls.
		presenters.add(new newChannelParticipantsPresenterBinder());

		return presenters;
	}

	public class newChannelParticipantsPresenterBinder extends PresenterField<NewChannelParticipantsFragment> {
		public newChannelParticipantsPresenterBinder() {
			super("newChannelParticipantsPresenter", PresenterType.LOCAL, null, NewChannelParticipantsPresenter.class);
		}

		@Override
		public void bind(NewChannelParticipantsFragment target, MvpPresenter presenter) {
			target.newChannelParticipantsPresenter = (NewChannelParticipantsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(NewChannelParticipantsFragment delegated) {
			return delegated.provideNewChannelParticipantsPresenter();
		}
	}
}
