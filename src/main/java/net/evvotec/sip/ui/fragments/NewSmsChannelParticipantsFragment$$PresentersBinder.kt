/*
 * Describes NewSmsChannelParticipantsFragment's presenter to Moxy through an anonymous field
 * object, a WEAK NewSmsChannelParticipantsPresenter tagged with its class name. The fragment's
 * providePresenter supplies it, and bind stores it into the fragment's presenter field.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelParticipantsPresenter

class `NewSmsChannelParticipantsFragment$$PresentersBinder` :
    PresenterBinder<NewSmsChannelParticipantsFragment>() {

    public override fun getPresenterFields(): ArrayList<PresenterField<NewSmsChannelParticipantsFragment>> {
        val presenterBinders = ArrayList<PresenterField<NewSmsChannelParticipantsFragment>>(1)
        // An anonymous object takes the place of the named inner class the other binders use, and
        // a new one is made on every call to getPresenterFields.
        val presenterBinder = object : PresenterField<NewSmsChannelParticipantsFragment>(
            "NewSmsChannelParticipantsPresenter",
            PresenterType.WEAK,
            null,
            NewSmsChannelParticipantsPresenter::class.java
        ) {
            public override fun bind(target: NewSmsChannelParticipantsFragment, presenter: MvpPresenter<*>) {
                // The cast throws ClassCastException for any other presenter type.
                target.presenter = presenter as NewSmsChannelParticipantsPresenter
            }

            public override fun providePresenter(target: NewSmsChannelParticipantsFragment): MvpPresenter<*> {
                return target.providePresenter()
            }
        }
        presenterBinders.add(presenterBinder)
        return presenterBinders
    }
}
