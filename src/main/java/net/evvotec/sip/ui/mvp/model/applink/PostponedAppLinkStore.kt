package net.evvotec.sip.ui.mvp.model.applink

/**
 * Ordered store of postponed links; reads and removals pick entries with a predicate.
 */
interface PostponedAppLinkStore {
    fun add(link: AppLink)
    fun findAllMatching(predicate: (AppLink) -> Boolean): List<AppLink>
    fun findLastMatching(predicate: (AppLink) -> Boolean): AppLink?
    fun removeMatching(predicate: (AppLink) -> Boolean): ArrayList<AppLink>
    fun removeLastMatching(predicate: (AppLink) -> Boolean): AppLink?
}
