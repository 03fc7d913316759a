/*
 * Keeps postponed links as an ordered list inside a BehaviorSubject that starts with an empty
 * list. Each change publishes a new list, so subscribers to linksSubject receive every updated
 * snapshot. The "last" lookups scan from the end, so the most recently added match wins.
 */
package net.evvotec.sip.ui.mvp.model.applink

import io.reactivex.rxjava3.subjects.BehaviorSubject

class PostponedAppLinkStoreImpl : PostponedAppLinkStore {
    @JvmField
    val linksSubject = BehaviorSubject.createDefault<List<AppLink>>(emptyList())

    /**
     * A link equal to one already stored is ignored, and nothing is emitted.
     */
    override fun add(link: AppLink) {
        val currentLinks = linksSubject.value
        if (currentLinks.orEmpty().contains(link)) {
            return
        }

        linksSubject.onNext((currentLinks.orEmpty() + link))
    }

    override fun findAllMatching(predicate: (AppLink) -> Boolean): List<AppLink> =
        linksSubject.value.orEmpty().filter(predicate)

    override fun findLastMatching(predicate: (AppLink) -> Boolean): AppLink? {
        val allLinks = linksSubject.value ?: return null

        return allLinks.findLast { predicate(it) }
    }

    override fun removeMatching(predicate: (AppLink) -> Boolean): ArrayList<AppLink> {
        val currentLinks = linksSubject.value.orEmpty()
        val linksToRemove = currentLinks.filterTo(ArrayList()) { predicate(it) }
        // Subtracting a set drops every element equal to a matched link. A new list is emitted
        // even when nothing matched.
        linksSubject.onNext(currentLinks - linksToRemove.toSet())

        return linksToRemove
    }

    override fun removeLastMatching(predicate: (AppLink) -> Boolean): AppLink? {
        val allLinks = linksSubject.value
        val foundLink = allLinks?.findLast { predicate(it) }

        foundLink?.let { link ->
            allLinks?.takeIf { it.isNotEmpty() }?.let {
                // List minus an element removes only its first equal occurrence.
                linksSubject.onNext(it - link)
            }
        }

        return foundLink
    }
}
