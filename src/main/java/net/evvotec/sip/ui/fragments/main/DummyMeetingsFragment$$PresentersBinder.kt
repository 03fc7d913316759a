/*
 * Connects DummyMeetingsFragment to the Moxy MVP library's presenter handling: getPresenterFields
 * returns one descriptor, whose providePresenter asks the fragment for a DummyMeetingsPresenter
 * and whose bind stores it in meetingsPresenter.
 */
package net.evvotec.sip.ui.fragments.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter

class `DummyMeetingsFragment$$PresentersBinder` : PresenterBinder<DummyMeetingsFragment>() {
  override fun getPresenterFields(): ArrayList<PresenterField<DummyMeetingsFragment>> {
    val presenters = ArrayList<PresenterField<DummyMeetingsFragment>>(1)
    // The tag "meetingsPresenter" and LOCAL scope are passed as constructor arguments; the
    // descriptor adds a null presenter id.
    presenters.add(meetingsPresenterBinder("meetingsPresenter", PresenterType.LOCAL, DummyMeetingsPresenter::class.java))
    return presenters
  }

  inner class meetingsPresenterBinder(
    presenterFieldName: String,
    presenterType: PresenterType,
    tagClass: Class<out MvpPresenter<*>>
  ) : PresenterField<DummyMeetingsFragment>(presenterFieldName, presenterType, null, tagClass) {
    override fun bind(target: DummyMeetingsFragment,
        presenter: MvpPresenter<*>) {
      // A presenter of any other class throws ClassCastException.
      target.meetingsPresenter = presenter as DummyMeetingsPresenter
    }

    override fun providePresenter(target: DummyMeetingsFragment): MvpPresenter<*> = target.provideMeetingsPresenter()
  }
}
