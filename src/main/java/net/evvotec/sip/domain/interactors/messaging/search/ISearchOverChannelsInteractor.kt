package net.evvotec.sip.domain.interactors.messaging.search

import io.reactivex.rxjava3.core.Completable

interface ISearchOverChannelsInteractor {
    fun search(query: String)
    /** Runs the searches for each query given to search() until disposed. */
    fun observeSearchResults(): Completable
    fun searchImmediatelyAndSilently(searchText: String)
}
