/*
 * Supplies ConferenceBridgeEditFragment with its ConferenceBridgeEditPresenter under the Moxy MVP
 * library. getPresenterFields declares one LOCAL field. The library obtains the presenter from the
 * fragment's provideConferenceBridgeEditPresenter through providePresenter. It then calls bind to
 * assign that presenter to the fragment's presenter property.
 */
package net.evvotec.sip.ui.fragments.contactedit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter

open class `ConferenceBridgeEditFragment$$PresentersBinder` : PresenterBinder<ConferenceBridgeEditFragment>() {
    open inner class presenterBinder(name: String, type: PresenterType, tagClass: Class<out MvpPresenter<*>>) :
        PresenterField<ConferenceBridgeEditFragment>(name, type, null, tagClass) {
        /**
         * Marked final, so a subclass of this open inner class can change neither how the
         * presenter is stored nor how it is created.
         */
        final override fun bind(delegated: ConferenceBridgeEditFragment, presenter: MvpPresenter<*>) {
            // Any presenter that is not a ConferenceBridgeEditPresenter makes this cast throw
            // ClassCastException.
            delegated.presenter = presenter as ConferenceBridgeEditPresenter
        }

        final override fun providePresenter(delegated: ConferenceBridgeEditFragment): MvpPresenter<*> {
            return delegated.provideConferenceBridgeEditPresenter()
        }
    }

    final override fun getPresenterFields(): ArrayList<PresenterField<ConferenceBridgeEditFragment>> {
        val presentersList = ArrayList<PresenterField<ConferenceBridgeEditFragment>>(1)
        // The field name, the LOCAL type and the presenter class are passed in here rather than
        // fixed inside the inner class.
        presentersList.add(presenterBinder("presenter", PresenterType.LOCAL, ConferenceBridgeEditPresenter::class.java))
        return presentersList
    }
}
