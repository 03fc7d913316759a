/*
 * Presenter for the call rating view; it only declares an injectable call quality feedback
 * interactor and has no behaviour of its own.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.ui.mvp.views.CallRatingView

@InjectViewState
class CallRatingPresenter : BasePresenter<CallRatingView>() {

    @Inject
    internal lateinit var callQualityFeedbackInteractor: ICallQualityFeedbackInteractor
}
