/*
 * Injects a presenter into ChatsHistoryFragment's nested ChatsHistoryActionModeCallback rather
 * than into a fragment, using the Moxy MVP binder scheme: one descriptor from getPresenterFields,
 * creation in providePresenter and assignment in bind.
 */
package net.evvotec.sip.ui.fragments.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter;

public class ChatsHistoryFragment$ChatsHistoryActionModeCallback$$PresentersBinder extends PresenterBinder<ChatsHistoryFragment.ChatsHistoryActionModeCallback> {
	public List<PresenterField<ChatsHistoryFragment.ChatsHistoryActionModeCallback>> getPresenterFields() {
		List<PresenterField<ChatsHistoryFragment.ChatsHistoryActionModeCallback>> presenters = new ArrayList<PresenterField<ChatsHistoryFragment.ChatsHistoryActionModeCallback>>(1);

		presenters.add(new chatsHistoryActionModePresenterBinder());

		return presenters;
	}

	public class chatsHistoryActionModePresenterBinder extends PresenterField<ChatsHistoryFragment.ChatsHistoryActionModeCallback> {
		public chatsHistoryActionModePresenterBinder() {
			// LOCAL scope, tag "chatsHistoryActionModePresenter", no presenter id.
			super("chatsHistoryActionModePresenter", PresenterType.LOCAL, null, ChatsHistoryActionModePresenter.class);
		}

		@Override
		public void bind(ChatsHistoryFragment.ChatsHistoryActionModeCallback target, MvpPresenter presenter) {
			// Requires the callback's field to be writable from this package.
			target.chatsHistoryActionModePresenter = (ChatsHistoryActionModePresenter) presenter;
		}

		/**
		 * Ignores the callback passed in and builds the presenter with its no-argument
		 * constructor, so nothing from the callback reaches the presenter's construction.
		 */
		@Override
		public MvpPresenter<?> providePresenter(ChatsHistoryFragment.ChatsHistoryActionModeCallback delegated) {
			return new ChatsHistoryActionModePresenter();
		}
	}
}
