/*
 * Exposes optional about text as a stream, plus a separate refresh call.
 */
package net.evvotec.sip.domain.repository.about

import io.reactivex.rxjava3.core.Observable
import java.util.Optional

interface IAboutRepository {
    fun observeAbout(): Observable<Optional<String>>
    fun refresh()
}
