/*
 * Holds application visibility state, read through getters or streams and updated through
 * onForeground and onBackground after init receives the app object.
 */
package net.evvotec.sip.domain.repository.app

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.domain.model.application.AppVisibility

interface IAppStateRepository {

    fun init(app: CallScapeApp)

    fun getVisibility(): AppVisibility

    /**
     * A PublishSubject gives subscribers only values sent after they subscribe, and anyone holding
     * it can also push values into it.
     */
    fun getVisibilitySubject(): PublishSubject<AppVisibility>

    fun isAppActive(): Boolean

    fun isInForeground(): Boolean

    fun isVisible(): Boolean

    /**
     * Observes application visibility changes, emitting only when the value changes.
     */
    fun observeVisibility(): Observable<AppVisibility>

    fun onBackground()

    fun onForeground()

}
