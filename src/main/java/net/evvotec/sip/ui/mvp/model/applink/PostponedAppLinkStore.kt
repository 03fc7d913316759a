package net.evvotec.sip.ui.mvp.model.applink

import net.evvotec.sip.domain.interactors.messaging.MessageFunctions

/**
 * Ordered store of postponed links; reads and removals pick entries with a MessageFunctions
 * predicate.
 */
interface PostponedAppLinkStore {
    fun add(link: AppLink)
    fun findLastMatching(predicate: MessageFunctions): AppLink?
    fun removeMatching(predicate: MessageFunctions): ArrayList<AppLink>
    fun removeLastMatching(predicate: MessageFunctions): AppLink?
}
