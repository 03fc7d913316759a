/*
 * Turns a raw byte-count update into a percentage for the download Flowable.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.utils.http.DownloadProgressProxy

internal class ProgressPercentMapper(
    private val service: CasGatewayService
) : Function<DownloadProgressProxy.ProgressUpdate, Double> {
    override fun apply(progressUpdate: DownloadProgressProxy.ProgressUpdate): Double {
        // Floating-point division, e.g. 512 of 2048 bytes gives 25.0; a zero contentLength yields
        // Infinity or NaN instead of throwing.
        return progressUpdate.bytesRead * 100.0 / progressUpdate.contentLength
    }
}
