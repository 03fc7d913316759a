/*
 * Binds the crop screen's presenter through the MVP library's PresenterBinder. getPresenterFields
 * returns one field binder. That binder gets the instance from the activity's own
 * providePresenter() and stores it in target.presenter.
 */
package net.evvotec.sip.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;
import net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter;

public class CropPhotoActivity$$PresentersBinder extends PresenterBinder<CropPhotoActivity> {
	public List<PresenterField<CropPhotoActivity>> getPresenterFields() {
		// The list is sized for its single entry.
		List<PresenterField<CropPhotoActivity>> presenters = new ArrayList<PresenterField<CropPhotoActivity>>(1);

		presenters.add(new presenterBinder());

		return presenters;
	}

	public class presenterBinder extends PresenterField<CropPhotoActivity> {
		public presenterBinder() {
			// "presenter" names the activity field that bind fills. WEAK and the presenter class
			// go to the library with the field description.
			super("presenter", PresenterType.WEAK, null, CropPhotoActivityPresenter.class);
		}

		@Override
		public void bind(CropPhotoActivity target, MvpPresenter presenter) {
			// The cast throws ClassCastException if the library passes a presenter of another
			// class.
			target.presenter = (CropPhotoActivityPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(CropPhotoActivity delegated) {
			return delegated.providePresenter();
		}
	}
}
