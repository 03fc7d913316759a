/*
 * Streams the administration flag and requests administration by fingerprint, getting one Boolean
 * back.
 */
package net.evvotec.sip.domain.repository.administration

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface IAppAdministrationRepository {
    fun observeAppAdministration(): Flowable<Boolean>
    fun requestAdministration(fingerPrint: String): Single<Boolean>
}
