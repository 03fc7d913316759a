/*
 * Declares a one-shot RxJava 3 query for the current user's mobile number.
 */
package net.evvotec.sip.domain.interactors.contact

import io.reactivex.rxjava3.core.Single

interface IGetMobileNumberInteractor {
    fun getMobileNumber(): Single<String>
}
