/*
 * Makes channelPropertiesPresenter of ChannelPropertiesFragment available to the MVP library as
 * one LOCAL descriptor. getPresenterFields builds the list with that entry. The library calls
 * providePresenter, which defers to the fragment's provideChannelPropertiesPresenter, and then
 * bind, which writes the presenter into the fragment.
 */
package net.evvotec.sip.ui.fragments.channels

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter

class `ChannelPropertiesFragment$$PresentersBinder` : PresenterBinder<ChannelPropertiesFragment>() {
    inner class channelPropertiesPresenterBinder(
        tag: String,
        type: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<ChannelPropertiesFragment>(
        tag,
        type, null, presenterClass) {
        override fun bind(container: ChannelPropertiesFragment, presenter: MvpPresenter<*>) {
            container.channelPropertiesPresenter =
                presenter as ChannelPropertiesPresenter
        }

        override fun providePresenter(delegated: ChannelPropertiesFragment): MvpPresenter<*> =
            delegated.provideChannelPropertiesPresenter()
    }

    /**
     * The declared return type is List although an ArrayList is built, and the list holds exactly
     * one descriptor.
     */
    override fun getPresenterFields(): List<PresenterField<ChannelPropertiesFragment>> = ArrayList<PresenterField<ChannelPropertiesFragment>>(
        1
    ).apply {
        add(channelPropertiesPresenterBinder(
            "channelPropertiesPresenter",
            PresenterType.LOCAL,
            ChannelPropertiesPresenter::class.java))
    }
}
