/*
 * Exposes company SMS group events as an untyped RxJava 1 Observable.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import rx.Observable

interface ICompanySmsGroupEventsProcessor {

    fun getEvents(): Observable<*>
}
