/*
 * Tells the Moxy presenter library how to create and attach the single presenter of
 * NewChannelNameFragment. getPresenterFields declares one field tagged "newChannelNamePresenter"
 * with LOCAL type and a null presenter id. The library calls providePresenter to get an instance
 * from the fragment, then calls bind to store it in the fragment's field.
 */
package net.evvotec.sip.ui.fragments.channels

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.channels.NewChannelNamePresenter

class `NewChannelNameFragment$$PresentersBinder` : PresenterBinder<NewChannelNameFragment>() {

    override fun getPresenterFields(): ArrayList<PresenterField<NewChannelNameFragment>> {
        return arrayListOf(
            newChannelNamePresenterBinder(
                "newChannelNamePresenter",
                PresenterType.LOCAL,
                NewChannelNamePresenter::class.java
            )
        )
    }

    inner class newChannelNamePresenterBinder(
        tag: String,
        presenterType: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<NewChannelNameFragment>(tag, presenterType, null, presenterClass) {

        override fun bind(delegated: NewChannelNameFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns the fragment's
            // NewChannelNamePresenter. This assignment is what initialises the lateinit field, so
            // the fragment must not read that field before binding has run.
            delegated.newChannelNamePresenter = presenter as NewChannelNamePresenter
        }

        override fun providePresenter(delegated: NewChannelNameFragment): MvpPresenter<*> =
            delegated.provideNewChannelNameFragment()
    }
}
