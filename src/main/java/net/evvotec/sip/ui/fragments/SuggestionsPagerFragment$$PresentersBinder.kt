/*
 * Describes the one presenter field of SuggestionsPagerFragment to the MVP library: a WEAK
 * SuggestionsPresenter tagged SuggestionsPresenter. The library requests an instance through
 * providePresenter, which calls the fragment's provideSuggestionsPresenter. It then assigns the
 * instance it keeps to mPresenter through bind.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter

class `SuggestionsPagerFragment$$PresentersBinder` : PresenterBinder<SuggestionsPagerFragment>() {

    override fun getPresenterFields(): ArrayList<PresenterField<SuggestionsPagerFragment>> {
        val presenters = ArrayList<PresenterField<SuggestionsPagerFragment>>(1)
        // The tag here is the class name SuggestionsPresenter, not the field name mPresenter. The
        // library uses this tag together with the WEAK type when it stores the presenter.
        presenters.add(
            mPresenterBinder(
                "SuggestionsPresenter",
                PresenterType.WEAK,
                SuggestionsPresenter::class.java
            )
        )
        return presenters
    }

    inner class mPresenterBinder(
        tag: String?, presenterType: PresenterType?, presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<SuggestionsPagerFragment>(tag, presenterType, null, presenterClass) {

        override fun bind(delegated: SuggestionsPagerFragment, presenter: MvpPresenter<*>) {
            (delegated as SuggestionsPagerFragment).mPresenter = presenter as SuggestionsPresenter
        }

        override fun providePresenter(delegated: SuggestionsPagerFragment): MvpPresenter<*> {
            return (delegated as SuggestionsPagerFragment).provideSuggestionsPresenter()
        }
    }
}
