/*
 * Runs when a download starts: increments the download counter and refreshes the notification.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class DownloadStartedConsumer(
    private val service: CasGatewayService
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // Passes the value after the increment, e.g. 0 becomes 1, and only reads the upload count.
        service.updateNotification(
            uploadsCount = service.uploadsCount.get(),
            downloadsCount = service.downloadsCount.incrementAndGet()
        )
    }
}
