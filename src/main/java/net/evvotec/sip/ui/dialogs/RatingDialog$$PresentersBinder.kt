/*
 * Tells Moxy about RatingDialog's one presenter, a LOCAL CallRatingPresenter under the tag
 * "CallRatingPresenter". The presenter is built here rather than by the dialog, and bind assigns
 * it into the dialog's presenter field.
 */
package net.evvotec.sip.ui.dialogs

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter

class `RatingDialog$$PresentersBinder` : PresenterBinder<RatingDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<RatingDialog>> {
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

    inner class presenterBinder(tag: String?, type: PresenterType, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<RatingDialog>(tag, type, null, presenterClass) {

        override fun bind(target: RatingDialog, presenter: MvpPresenter<*>) {
            (target as RatingDialog).presenter = (presenter as CallRatingPresenter)
        }

        override fun providePresenter(delegated: RatingDialog): MvpPresenter<*> {
            val component = (delegated as RatingDialog).component
            return CallRatingPresenter().apply {
                // Injection happens only when the dialog's component is non-null; otherwise the
                // presenter is returned without its injected dependencies.
                component?.injectCallRatingPresenter(this)
                // This is set after injection and before the instance is returned, so every
                // presenter this method returns is already marked active.
                isActive = true
            }
        }
    }
}
