/*
 * Maps a selected voicemail item to an unblock request built from its phone number only, with the
 * other two fields left null.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class VoicemailPresenterUnblockSelectedNumbers2(private val presenter: VoicemailPresenter) :
    Function<IVoicemailView.Item, Any> {

    override fun apply(item: IVoicemailView.Item) = presenter.voiceMailInteractor.unblockNumber(
        BlockedPhoneNumber(item.voicemail.phoneNumber, null, null)
    )
}
