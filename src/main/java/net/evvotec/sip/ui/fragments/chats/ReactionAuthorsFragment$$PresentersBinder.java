/*
 * Connects ReactionAuthorsFragment to its ReactionAuthorsPresenter for the Moxy MVP library.
 * getPresenterFields returns a single LOCAL field description. The library gets a presenter from
 * providePresenter, which hands creation to the fragment's own providePresenter method. It then
 * calls bind to place the result in the fragment's presenter field.
 */
package net.evvotec.sip.ui.fragments.chats;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionAuthorsPresenter;

public class ReactionAuthorsFragment$$PresentersBinder extends PresenterBinder<ReactionAuthorsFragment> {
	public List<PresenterField<ReactionAuthorsFragment>> getPresenterFields() {
		List<PresenterField<ReactionAuthorsFragment>> presenters = new ArrayList<PresenterField<ReactionAuthorsFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<ReactionAuthorsFragment> {
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, ReactionAuthorsPresenter.class);
		}

		@Override
		public void bind(ReactionAuthorsFragment target, MvpPresenter presenter) {
			// A presenter of any other class fails here with ClassCastException.
			target.presenter = (ReactionAuthorsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ReactionAuthorsFragment delegated) {
			// The fragment builds the presenter itself, so this binder needs none of the
			// presenter's dependencies.
			return delegated.providePresenter();
		}
	}
}
