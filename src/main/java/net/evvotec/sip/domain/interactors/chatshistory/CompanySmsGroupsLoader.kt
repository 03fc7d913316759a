/*
 * Turns a value into an RxJava 1 stream of company SMS group bars, and the type fixed at
 * construction picks the step. Type 0 takes a Boolean. When it is false, it returns the stored bar
 * stream. When it is true, it merges that stream, with each bar expanded by type 2, and the events
 * stream, with each event switched to a new bar stream by type 1. Type 2 emits the given bar, then
 * runs the request-and-save use case and follows its result with the bar stream again.
 */
package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.domain.model.messaging.CompanySmsGroupsBar
import net.evvotec.sip.utils.extensions.toRxJava1Observable
import rx.Emitter
import rx.Observable

class CompanySmsGroupsLoader(private val provider: CompanySmsGroupProvider, private val type: Int) :
    (Any) -> Observable<*> {
    override fun invoke(obj: Any): Observable<*> {
        return when (type) {
            0 -> {
                (obj as Boolean)
                val s = provider
                if (obj) {
                    val map = s.getCompanySmsGroupsBar().switchMap(CompanySmsGroupsLoader(s, 2))
                    val module =
                        s.eventsProcessor.getEvents().switchMap(CompanySmsGroupsLoader(s, 1))
                    Observable.merge(map, module)
                } else s.getCompanySmsGroupsBar()
            }
            1 -> provider.getCompanySmsGroupsBar()
            2 -> {
                Observable.concat(
                    Observable.just(obj as CompanySmsGroupsBar),
                    provider.requestAndSaveCompanySmsGroupsUseCase().toObservable()
                        .toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
                        .switchMap(CompanySmsGroupsLoader(provider, 3))
                )
            }
            else -> provider.getCompanySmsGroupsBar()
        }
    }
}
