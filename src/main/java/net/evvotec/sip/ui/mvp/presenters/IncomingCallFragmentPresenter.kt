/*
 * Closes the incoming-call screen when the presenter is inactive, the call state or either of its
 * ids is missing, or the rejected-calls repository already lists the call.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import net.evvotec.sip.service.CallState
import net.evvotec.sip.ui.mvp.views.IIncomingCallFragmentView

@InjectViewState
class IncomingCallFragmentPresenter : BasePresenter<IIncomingCallFragmentView>() {

    @Inject
    lateinit var rejectedCallsRepository: IRejectedCallsRepository

    fun onCallStateChanged(callState: CallState?) {
        // The short-circuit order means the repository is queried only after both ids have been
        // checked for null, and only then do the !! operators run.
        if (!isActive ||
            callState == null ||
            callState.ciscoGuid == null ||
            callState.sipCallId == null ||
            rejectedCallsRepository.isRejected(callState.ciscoGuid!!, callState.sipCallId!!)
        ) {
            viewState.closeScreen()
        }
    }
}
