package net.evvotec.sip.ui.fragments.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter

/**
 * Registers the single presenter field of DummyMeetingsFragment, hence the list capacity of 1.
 */
class `DummyMeetingsFragment$$PresentersBinder` : PresenterBinder<DummyMeetingsFragment>() {
  override fun a(): ArrayList<PresenterField<in DummyMeetingsFragment>> {
    val presenters = ArrayList<PresenterField<in DummyMeetingsFragment>>(1)
    // The name string must match the property meetingsPresenter.
    presenters.add(meetingsPresenterBinder("meetingsPresenter", PresenterType.LOCAL, DummyMeetingsPresenter::class.java))
    return presenters
  }

  inner class meetingsPresenterBinder(
    presenterFieldName: String,
    presenterType: PresenterType,
    tagClass: Class<*>?
  ) : PresenterField<DummyMeetingsFragment>(presenterFieldName, presenterType, tagClass) {
    override fun a(target: DummyMeetingsFragment,
        presenter: MvpPresenter<*>) {
      target.meetingsPresenter = presenter as DummyMeetingsPresenter
    }

    override fun c(target: DummyMeetingsFragment): MvpPresenter<*> = target.provideMeetingsPresenter()
  }
}
