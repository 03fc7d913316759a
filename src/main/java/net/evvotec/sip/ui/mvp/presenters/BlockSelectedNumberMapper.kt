/*
 * Turns a selected voicemail item into whatever the presenter's voicemail interactor returns for
 * blocking that item's phone number. The result is typed Any, so callers must cast it.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberScope
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberType
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class BlockSelectedNumberMapper(private val presenter: VoicemailPresenter) : Function<IVoicemailView.Item, Any> {
    override fun apply(t: IVoicemailView.Item): Any {
        // The block is recorded as a voicemail-type, user-scoped entry that uses the item's phone
        // number as it stands.
        val number = BlockedPhoneNumber(t.voicemail.phoneNumber, BlockedPhoneNumberType.VOICEMAIL, BlockedPhoneNumberScope.USER)
        return presenter.voiceMailInteractor.blockNumber(number)
    }
}
