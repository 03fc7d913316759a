/*
 * Binds EditStatusMessageFragment's one presenter for Moxy, a LOCAL EditStatusMessagePresenter
 * tagged "presenter". The fragment's provideStatusMessagePresenter supplies it, and bind places it
 * into the fragment's presenter field.
 */
package net.evvotec.sip.ui.fragments;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.EditStatusMessagePresenter;

public class EditStatusMessageFragment$$PresentersBinder extends PresenterBinder<EditStatusMessageFragment> {
	public List<PresenterField<EditStatusMessageFragment>> getPresenterFields() {
		List<PresenterField<EditStatusMessageFragment>> presenters = new ArrayList<PresenterField<EditStatusMessageFragment>>(1);

		// A fresh list and field object are made on every call, and the inner field class holds a
		// reference to this binder.
		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<EditStatusMessageFragment> {
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, EditStatusMessagePresenter.class);
		}

		@Override
		public void bind(EditStatusMessageFragment target, MvpPresenter presenter) {
			// Any presenter not of type EditStatusMessagePresenter makes this cast throw
			// ClassCastException.
			target.presenter = (EditStatusMessagePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(EditStatusMessageFragment delegated) {
			return delegated.provideStatusMessagePresenter();
		}
	}
}
