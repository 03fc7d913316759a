/*
 * Contract for a stream of country code strings as they change.
 */
package net.evvotec.sip.data.datasource.storages

import io.reactivex.rxjava3.core.Observable

interface ICountryCodeChangesProvider {
    fun observeChanges(): Observable<String>
}
