/*
 * Runs when an upload starts: increments the upload counter and refreshes the notification.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class UploadStartedConsumer(
    private val service: CasGatewayService
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // Passes the value after the increment, e.g. 0 becomes 1, and only reads the download
        // count.
        service.updateNotification(
            uploadsCount = service.uploadsCount.incrementAndGet(),
            downloadsCount = service.downloadsCount.get()
        )
    }
}
