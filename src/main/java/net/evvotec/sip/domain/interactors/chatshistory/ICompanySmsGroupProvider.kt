/*
 * Takes an events processor and exposes company SMS group loading as an RxJava 1 stream.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import rx.Observable

interface ICompanySmsGroupProvider {

    fun setEventsProcessor(eventsProcessor: ICompanySmsGroupEventsProcessor)

    fun observeCompanySmsGroups(): Observable<*>
}
