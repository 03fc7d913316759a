/*
 * Registers the presenter field of EditChannelInfoFragment with the MVP library as a LOCAL
 * EditChannelInfoPresenter tagged presenter. providePresenter gets an instance from the fragment,
 * and bind casts what the library passes back and assigns it.
 */
package net.evvotec.sip.ui.fragments.channels;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.channels.EditChannelInfoPresenter;

public class EditChannelInfoFragment$$PresentersBinder extends PresenterBinder<EditChannelInfoFragment> {
	public List<PresenterField<EditChannelInfoFragment>> getPresenterFields() {
		List<PresenterField<EditChannelInfoFragment>> presenters = new ArrayList<PresenterField<EditChannelInfoFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<EditChannelInfoFragment> {
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, EditChannelInfoPresenter.class);
		}

		@Override
		public void bind(EditChannelInfoFragment target, MvpPresenter presenter) {
			target.presenter = (EditChannelInfoPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(EditChannelInfoFragment delegated) {
			// The fragment method used here is provideManageChatNamePresenter. Its result must be
			// an EditChannelInfoPresenter for the cast in bind to succeed.
			return delegated.provideManageChatNamePresenter();
		}
	}
}
