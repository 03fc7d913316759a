/*
 * Lets Moxy create and attach CallFragment's one presenter. getPresenterFields describes a LOCAL
 * CallFragmentPresenter under the tag "mCallFragmentPresenter", providePresenter asks the fragment
 * to build it, and bind stores the instance in the fragment's mCallFragmentPresenter field.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter

class `CallFragment$$PresentersBinder` : PresenterBinder<CallFragment>() {
    override fun getPresenterFields(): List<PresenterField<CallFragment>> {
        // A new list is built on each call, sized for the single field it holds.
        val presenterFields: MutableList<PresenterField<CallFragment>> = ArrayList(1)
        val fieldMCallFragmentPresenter: PresenterField<CallFragment> = mCallFragmentPresenterBinder(
            "mCallFragmentPresenter",
            PresenterType.LOCAL,
            CallFragmentPresenter::class.java
        )
        presenterFields.add(fieldMCallFragmentPresenter)
        return presenterFields
    }

    inner class mCallFragmentPresenterBinder : PresenterField<CallFragment> {
        constructor(fieldName: String?, presenterType: PresenterType?, presenterClass: Class<out MvpPresenter<*>>) :
                super(fieldName, presenterType, null, presenterClass)

        override fun bind(delegated: CallFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the instance handed in is not a
            // CallFragmentPresenter, so the fragment's factory must return that type.
            delegated.mCallFragmentPresenter = presenter as CallFragmentPresenter
        }

        override fun providePresenter(delegated: CallFragment): MvpPresenter<*> {
            return delegated.provideCallFragmentPresenter()
        }
    }
}
