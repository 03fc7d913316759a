/*
 * Tells the MVP library how to fill the one presenter field of FoundTopChannelsFragment.
 * getPresenterFields hands the library a single field entry. That entry's providePresenter asks
 * the fragment to build the presenter, and its bind writes the presenter the library returns into
 * the fragment's foundTopChannelsPresenter.
 */
package net.evvotec.sip.ui.fragments.channels.search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter

class `FoundTopChannelsFragment$$PresentersBinder` :
    PresenterBinder<FoundTopChannelsFragment>() {

    /**
     * One entry per presenter field. The name string, the LOCAL type and the presenter class come
     * from getPresenterFields; the third superclass argument is always null here.
     */
    inner class foundTopChannelsPresenterBinder(
        s: String, type: PresenterType, c: Class<out MvpPresenter<*>> ) :
        PresenterField<FoundTopChannelsFragment>(s, type, null, c) {

        override fun bind(delegated: FoundTopChannelsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library hands over a presenter of any
            // other class than the one registered below.
            delegated.foundTopChannelsPresenter = presenter as FoundTopChannelsPresenter
        }

        override fun providePresenter(delegated: FoundTopChannelsFragment): MvpPresenter<*> {
            return delegated.provideFoundTopChannelsPresenter()
        }
    }

    override fun getPresenterFields(): ArrayList<PresenterField<FoundTopChannelsFragment>> {
        // The capacity of 1 matches the single field added.
        val result = ArrayList<PresenterField<FoundTopChannelsFragment>>(1)
        result.add(foundTopChannelsPresenterBinder(
            "foundTopChannelsPresenter", PresenterType.LOCAL, FoundTopChannelsPresenter::class.java))
        return result
    }
}
