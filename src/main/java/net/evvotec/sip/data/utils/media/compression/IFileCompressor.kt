/*
 * Contract for compressing the file at a path, reporting through a Flowable.
 */
package net.evvotec.sip.data.utils.media.compression

import io.reactivex.rxjava3.core.Flowable

interface IFileCompressor {
    fun compress(path: String): Flowable<*>
}
