/*
 * Hands the MVP library one LOCAL descriptor, tagged presenter, for SearchCompanySmsChatsFragment.
 * When the library needs the presenter it calls providePresenter, which leaves construction to the
 * fragment. It then calls bind, so the fragment's presenter field refers to the same instance the
 * library holds.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter

class `SearchCompanySmsChatsFragment$$PresentersBinder` : PresenterBinder<SearchCompanySmsChatsFragment>() {
    inner class presenterBinder(
        s: String?, type: PresenterType?, cls: Class<out MvpPresenter<*>>
    ) : PresenterField<SearchCompanySmsChatsFragment>(s, type, null, cls) {

        override fun providePresenter(target: SearchCompanySmsChatsFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        override fun bind(target: SearchCompanySmsChatsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SearchCompanySmsChatsPresenter
        }
    }

    /**
     * The list holds one entry and is sized for one. A second presenter field in the fragment
     * would need a second descriptor added here.
     */
    override fun getPresenterFields(): ArrayList<PresenterField<SearchCompanySmsChatsFragment>> {
        val presenters = ArrayList<PresenterField<SearchCompanySmsChatsFragment>>(1)
        presenters.add(
            presenterBinder(
                "presenter",
                PresenterType.LOCAL,
                SearchCompanySmsChatsPresenter::class.java
            )
        )
        return presenters
    }
}
