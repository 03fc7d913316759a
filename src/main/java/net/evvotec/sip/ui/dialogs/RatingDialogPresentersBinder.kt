package net.evvotec.sip.ui.dialogs

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter

class RatingDialogPresentersBinder : PresenterBinder<RatingDialog>() {

    /**
     * Declares a single LOCAL presenter under the tag "CallRatingPresenter" for RatingDialog.
     */
    override fun a(): MutableList<PresenterField<RatingDialog>> {
        return mutableListOf<PresenterField<RatingDialog>>().apply {
            add(
                presenterBinder(
                    "CallRatingPresenter",
                    PresenterType.LOCAL,
                    CallRatingPresenter::class.java
                )
            )
        }
    }

    inner class presenterBinder(tag: String?, type: PresenterType, presenterClass: Class<out MvpPresenter<in RatingDialog>?>) : PresenterField<RatingDialog>(tag, type, presenterClass) {

        /**
         * Stores the supplied presenter in the dialog's injected field.
         */
        override fun a(target: Any, presenter: MvpPresenter<*>) {
            (target as RatingDialog).presenter = (presenter as CallRatingPresenter)
        }

        /**
         * Builds a new presenter and injects it only when the dialog has a component; with none it
         * is still marked active, just uninjected.
         */
        override fun c(delegated: Any): MvpPresenter<*> {
            val component = (delegated as RatingDialog).component
            return CallRatingPresenter().apply {
                component?.injectCallRatingPresenter(this)
                isActive = true
            }
        }
    }
}
