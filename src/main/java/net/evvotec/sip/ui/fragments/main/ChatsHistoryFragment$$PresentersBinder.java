/*
 * Registers ChatsHistoryFragment's chats history presenter with the Moxy MVP library:
 * getPresenterFields lists one descriptor, providePresenter obtains the instance from the
 * fragment, and bind assigns it to the chatsHistoryPresenter field.
 */
package net.evvotec.sip.ui.fragments.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter;

public class ChatsHistoryFragment$$PresentersBinder extends PresenterBinder<ChatsHistoryFragment> {
	public List<PresenterField<ChatsHistoryFragment>> getPresenterFields() {
		List<PresenterField<ChatsHistoryFragment>> presenters = new ArrayList<PresenterField<ChatsHistoryFragment>>(1);

		presenters.add(new chatsHistoryPresenterBinder());

		return presenters;
	}

	public class chatsHistoryPresenterBinder extends PresenterField<ChatsHistoryFragment> {
		public chatsHistoryPresenterBinder() {
			// WEAK scope, the field name as tag, no presenter id.
			super("chatsHistoryPresenter", PresenterType.WEAK, null, ChatsHistoryPresenter.class);
		}

		@Override
		public void bind(ChatsHistoryFragment target, MvpPresenter presenter) {
			target.chatsHistoryPresenter = (ChatsHistoryPresenter) presenter;
		}

		/**
		 * The fragment's factory is named provideMessagesHistoryPresenter; its result must be a
		 * ChatsHistoryPresenter or the cast in bind fails.
		 */
		@Override
		public MvpPresenter<?> providePresenter(ChatsHistoryFragment delegated) {
			return delegated.provideMessagesHistoryPresenter();
		}
	}
}
