/*
 * Connects SearchCallBlockingFragment to the MVP library through a single LOCAL field descriptor
 * tagged presenter. The library gets a SearchCallBlockingPresenter by calling the fragment's
 * providePresenter, then writes it into the fragment's presenter field with bind.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter
import java.util.ArrayList

class `SearchCallBlockingFragment$$PresentersBinder` : PresenterBinder<SearchCallBlockingFragment>() {
    override fun getPresenterFields(): ArrayList<PresenterField<SearchCallBlockingFragment>> {
        val presenters = ArrayList<PresenterField<SearchCallBlockingFragment>>(1)
        presenters.add(
            presenterBinder(
                "presenter",
                PresenterType.LOCAL,
                SearchCallBlockingPresenter::class.java
            )
        )
        return presenters
    }

    inner class presenterBinder(
        tag: String,
        type: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<SearchCallBlockingFragment>(tag, type, null, presenterClass) {

        override fun bind(delegated: SearchCallBlockingFragment, presenter: MvpPresenter<*>) {
            // The cast holds only while the presenter class given in getPresenterFields matches
            // the type of the fragment's presenter field.
            delegated.presenter = presenter as SearchCallBlockingPresenter
        }

        override fun providePresenter(delegated: SearchCallBlockingFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
