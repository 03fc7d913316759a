/*
 * Wires ReactionsAuthorsFragment to a ReactionsAuthorsPresenter through the Moxy MVP library. The
 * one field description from getPresenterFields is LOCAL and named "presenter". providePresenter
 * asks the fragment to create the instance, and bind then writes it into the fragment's presenter
 * field.
 */
package net.evvotec.sip.ui.fragments.chats;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.chats.ReactionsAuthorsPresenter;

public class ReactionsAuthorsFragment$$PresentersBinder extends PresenterBinder<ReactionsAuthorsFragment> {
	public List<PresenterField<ReactionsAuthorsFragment>> getPresenterFields() {
		List<PresenterField<ReactionsAuthorsFragment>> presenters = new ArrayList<PresenterField<ReactionsAuthorsFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<ReactionsAuthorsFragment> {
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, ReactionsAuthorsPresenter.class);
		}

		@Override
		public void bind(ReactionsAuthorsFragment target, MvpPresenter presenter) {
			// The cast fails with ClassCastException if the library passes a presenter that is not
			// a ReactionsAuthorsPresenter.
			target.presenter = (ReactionsAuthorsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ReactionsAuthorsFragment delegated) {
			// Creation is left to the fragment's providePresenter, which decides how the presenter
			// is built.
			return delegated.providePresenter();
		}
	}
}
