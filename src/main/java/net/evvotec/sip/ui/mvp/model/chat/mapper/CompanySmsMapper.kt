package net.evvotec.sip.ui.mvp.model.chat.mapper

import android.content.Context
import javax.inject.Inject
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsGroupUi

/**
 * Builds UI models for company SMS groups.
 */
class CompanySmsMapper @Inject constructor(
    private val chatItemMapper: ChatItemsMapper,
    internal val context: Context
) {
    /**
     * Copies jid, name and phone unchanged into the UI model.
     */
    fun toCompanySmsGroupUi(group: CompanySmsGroup): CompanySmsGroupUi {
        return CompanySmsGroupUi(
            id = group.jid,
            name = group.name,
            phone = group.phone
        )
    }
}
