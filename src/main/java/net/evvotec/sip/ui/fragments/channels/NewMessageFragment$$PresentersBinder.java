/*
 * Hands the MVP library the single presenter field of NewMessageFragment: a LOCAL
 * NewMessagePresenter tagged newMessagePresenter. providePresenter has the fragment build it
 * through provideNewMessagePresenter, and bind assigns the library's instance to
 * newMessagePresenter.
 */
package net.evvotec.sip.ui.fragments.channels;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.NewMessagePresenter;

public class NewMessageFragment$$PresentersBinder extends PresenterBinder<NewMessageFragment> {
	public List<PresenterField<NewMessageFragment>> getPresenterFields() {
		List<PresenterField<NewMessageFragment>> presenters = new ArrayList<PresenterField<NewMessageFragment>>(1);

		presenters.add(new newMessagePresenterBinder());

		return presenters;
	}

	public class newMessagePresenterBinder extends PresenterField<NewMessageFragment> {
		public newMessagePresenterBinder() {
			super("newMessagePresenter", PresenterType.LOCAL, null, NewMessagePresenter.class);
		}

		@Override
		public void bind(NewMessageFragment target, MvpPresenter presenter) {
			// bind receives a raw MvpPresenter, so this cast restores the concrete type for the
			// fragment.
			target.newMessagePresenter = (NewMessagePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(NewMessageFragment delegated) {
			return delegated.provideNewMessagePresenter();
		}
	}
}
