/*
 * Supplies, in one Single, the chats with contacts offered as chooser targets.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.ChatWithContact

interface IChooserServiceInteractor {

    fun getChooserTargets(): Single<List<ChatWithContact>>
}
