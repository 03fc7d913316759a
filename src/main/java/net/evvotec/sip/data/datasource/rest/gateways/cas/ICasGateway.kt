/*
 * Contract for file transfers whose results are streams of progress values.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas

import io.reactivex.rxjava3.core.Flowable
import java.io.File

interface ICasGateway {
    /**
     * Each call returns a Flowable<Double> of progress values; downloads are matched to their
     * progress updates by downloadIdentifier.
     */
    fun upload(
        url: String,
        filePath: String,
        headers: Map<String, String>
    ): Flowable<Double>

    fun download(
        downloadUrl: String,
        outputFile: File,
        downloadIdentifier: String
    ): Flowable<Double>
}
