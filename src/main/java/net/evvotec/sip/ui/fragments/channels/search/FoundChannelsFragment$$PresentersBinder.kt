/*
 * Supplies the MVP library with one LOCAL descriptor for the foundChannelsPresenter of
 * FoundChannelsFragment, tagged FoundChannelsPresenter. providePresenter asks the fragment's
 * provideFoundChannelsPresenter for a presenter, and bind writes the instance the library keeps
 * into the fragment field.
 */
package net.evvotec.sip.ui.fragments.channels.search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter

class `FoundChannelsFragment$$PresentersBinder` : PresenterBinder<FoundChannelsFragment>() {
    inner class foundChannelsPresenterBinder(
        delegateTag: String?,
        presenterType: PresenterType,
        protoClass: Class<out MvpPresenter<*>>
    ) : PresenterField<FoundChannelsFragment>(
        delegateTag,
        presenterType, null, protoClass) {
        override fun bind(target: FoundChannelsFragment, presenter: MvpPresenter<*>) {
            target.foundChannelsPresenter = presenter as FoundChannelsPresenter
        }

        override fun providePresenter(delegated: FoundChannelsFragment): MvpPresenter<*> {
            return delegated.provideFoundChannelsPresenter()
        }
    }

    override fun getPresenterFields(): ArrayList<PresenterField<FoundChannelsFragment>> {
        val presenterBinders: ArrayList<PresenterField<FoundChannelsFragment>> =
            ArrayList<PresenterField<FoundChannelsFragment>>(1)

        // The tag passed here is the class name, not the field name foundChannelsPresenter. The
        // constructor's tag parameter is nullable, and whatever is given goes straight to
        // PresenterField.
        presenterBinders.add(
            foundChannelsPresenterBinder(
                "FoundChannelsPresenter",
                PresenterType.LOCAL,
                FoundChannelsPresenter::class.java
            )
        )

        return presenterBinders
    }
}
