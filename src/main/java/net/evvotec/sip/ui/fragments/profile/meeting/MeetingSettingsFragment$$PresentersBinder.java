/*
 * Lets the Moxy MVP library create and inject MeetingSettingsFragment's presenter:
 * getPresenterFields returns one descriptor whose providePresenter calls
 * provideMeetingSettingsPresenter and whose bind stores the instance in the presenter field.
 */
package net.evvotec.sip.ui.fragments.profile.meeting;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter;

public class MeetingSettingsFragment$$PresentersBinder extends PresenterBinder<MeetingSettingsFragment> {
	public List<PresenterField<MeetingSettingsFragment>> getPresenterFields() {
		List<PresenterField<MeetingSettingsFragment>> presenters = new ArrayList<PresenterField<MeetingSettingsFragment>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<MeetingSettingsFragment> {
		public presenterBinder() {
			// LOCAL scope, tag "presenter", null presenter id.
			super("presenter", PresenterType.LOCAL, null, MeetingSettingsPresenter.class);
		}

		@Override
		public void bind(MeetingSettingsFragment target, MvpPresenter presenter) {
			// The field must be writable from this package; a presenter of another class throws
			// ClassCastException.
			target.presenter = (MeetingSettingsPresenter) presenter;
		}

		/**
		 * The fragment, not this binder, constructs the presenter.
		 */
		@Override
		public MvpPresenter<?> providePresenter(MeetingSettingsFragment delegated) {
			return delegated.provideMeetingSettingsPresenter();
		}
	}
}
