/*
 * Connects the editChanelParticipantsPresenter field of EditChannelParticipantsFragment to the MVP
 * library. getPresenterFields returns one LOCAL descriptor whose tag is the field name. The
 * library gets a presenter through providePresenter, which calls the fragment's
 * provideManageChatParticipantsPresenter, and hands it back through bind.
 */
package net.evvotec.sip.ui.fragments.channels;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.EditChannelParticipantsPresenter;

public class EditChannelParticipantsFragment$$PresentersBinder extends PresenterBinder<EditChannelParticipantsFragment> {
	public List<PresenterField<EditChannelParticipantsFragment>> getPresenterFields() {
		List<PresenterField<EditChannelParticipantsFragment>> presenters = new ArrayList<PresenterField<EditChannelParticipantsFragment>>(1);

		presenters.add(new editChanelParticipantsPresenterBinder());

		return presenters;
	}

	public class editChanelParticipantsPresenterBinder extends PresenterField<EditChannelParticipantsFragment> {
		public editChanelParticipantsPresenterBinder() {
			super("editChanelParticipantsPresenter", PresenterType.LOCAL, null, EditChannelParticipantsPresenter.class);
		}

		@Override
		public void bind(EditChannelParticipantsFragment target, MvpPresenter presenter) {
			// Whatever providePresenter returned has to be an EditChannelParticipantsPresenter, or
			// this cast throws ClassCastException.
			target.editChanelParticipantsPresenter = (EditChannelParticipantsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(EditChannelParticipantsFragment delegated) {
			return delegated.provideManageChatParticipantsPresenter();
		}
	}
}
