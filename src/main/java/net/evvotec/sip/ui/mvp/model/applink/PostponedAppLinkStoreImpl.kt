package net.evvotec.sip.ui.mvp.model.applink

import io.reactivex.rxjava3.subjects.BehaviorSubject
import net.evvotec.sip.domain.interactors.messaging.MessageFunctions

class PostponedAppLinkStoreImpl : PostponedAppLinkStore {
    @JvmField
    val linksSubject = BehaviorSubject.createDefault<List<AppLink>>(emptyList())

    override fun add(link: AppLink) {
        val currentLinks = linksSubject.value
        // Equal links are stored once; re-adding one emits nothing.
        if (currentLinks.orEmpty().contains(link)) {
            return
        }

        linksSubject.onNext((currentLinks.orEmpty() + link))
    }

    override fun findLastMatching(predicate: MessageFunctions): AppLink? {
        val allLinks = linksSubject.value ?: return null

        // findLast returns the most recently added match.
        return allLinks.findLast { predicate.invoke(it) as Boolean }
    }

    override fun removeMatching(predicate: MessageFunctions): ArrayList<AppLink> {
        val currentLinks = linksSubject.value.orEmpty()
        val linksToRemove = currentLinks.filterTo(ArrayList()) { predicate.invoke(it) as Boolean }
        // Emits a new list even when nothing matched.
        linksSubject.onNext(currentLinks - linksToRemove.toSet())

        return linksToRemove
    }

    override fun removeLastMatching(predicate: MessageFunctions): AppLink? {
        val allLinks = linksSubject.value
        val foundLink = allLinks?.findLast { predicate.invoke(it) as Boolean }

        foundLink?.let { link ->
            allLinks?.takeIf { it.isNotEmpty() }?.let {
                // List minus one element drops only its first equal occurrence, which is the found
                // link because add keeps entries unique.
                linksSubject.onNext(it - link)
            }
        }

        return foundLink
    }
}
