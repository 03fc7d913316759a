/*
 * Lets Moxy manage NewSmsChannelNameFragment's presenter, a LOCAL NewSmsChannelNamePresenter
 * tagged "newSmsChannelNamePresenter". The fragment's provideNewSmsChannelNamePresenter supplies
 * it, and bind puts it into the fragment's newSmsChannelNamePresenter field.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.NewSmsChannelNamePresenter

class `NewSmsChannelNameFragment$$PresentersBinder` : PresenterBinder<NewSmsChannelNameFragment>() {

    /**
     * This has an expression body, so its return type is inferred as ArrayList from the apply call
     * that fills the one-entry list.
     */
    override fun getPresenterFields() = ArrayList<PresenterField<NewSmsChannelNameFragment>>(1).apply {
        add(
            newSmsChannelNamePresenterBinder(
                "newSmsChannelNamePresenter",
                PresenterType.LOCAL,
                NewSmsChannelNamePresenter::class.java
            )
        )
    }

    inner class newSmsChannelNamePresenterBinder(
        tag: String,
        presenterType: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<NewSmsChannelNameFragment>(tag, presenterType, null, presenterClass) {
        /**
         * This override is declared before bind, but their order in the class has no effect on how
         * they are called.
         */
        override fun providePresenter(delegate: NewSmsChannelNameFragment): MvpPresenter<*> {
            return delegate.provideNewSmsChannelNamePresenter()
        }

        override fun bind(target: NewSmsChannelNameFragment, presenter: MvpPresenter<*>) {
            target.newSmsChannelNamePresenter =
                presenter as NewSmsChannelNamePresenter
        }
    }
}
