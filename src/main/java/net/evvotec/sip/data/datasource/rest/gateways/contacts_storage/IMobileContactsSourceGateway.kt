package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Registration of this device as the source of the user's mobile contacts on the server.
 */
interface IMobileContactsSourceGateway {
    fun registerDeviceAsContactsSource(): Completable

    fun unregisterDeviceAsContactsSource(): Completable

    fun isDeviceRegisteredAsContactsSource(): Single<Boolean>

    fun isThereOtherRegisteredContactsSource(): Single<Boolean>
}
