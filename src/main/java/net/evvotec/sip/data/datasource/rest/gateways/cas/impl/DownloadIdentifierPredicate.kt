/*
 * Filter for the shared download progress stream that passes only updates for one download.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.functions.Predicate
import net.evvotec.sip.utils.http.DownloadProgressProxy

internal class DownloadIdentifierPredicate(
    private val identifier: String
) : Predicate<DownloadProgressProxy.ProgressUpdate> {
    override fun test(progressUpdate: DownloadProgressProxy.ProgressUpdate): Boolean {
        // Exact string match: with identifier "a", updates tagged "a" pass and those tagged "b"
        // are dropped.
        return progressUpdate.downloadIdentifier == identifier
    }
}
