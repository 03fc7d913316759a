/*
 * Turns an optional response stream into the Completable that does the file write.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import app.background.tasks.BackgroundTaskCallable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Optional

internal class StreamToCompletableMapper(
    private val outputStream: FileOutputStream
) : Function<Optional<InputStream>, Completable> {
    override fun apply(optionalInputStream: Optional<InputStream>): Completable {
        // An empty Optional becomes null here and takes the error branch.
        val inputStream = optionalInputStream.orElse(null)
        return if (inputStream != null) {
            val backgroundTaskCallable = BackgroundTaskCallable(inputStream, outputStream)
            // The callable runs only when the Completable is subscribed, not while this mapping
            // runs.
            CompletableFromCallable(backgroundTaskCallable)
        } else {
            // Fails with an IOException so that a missing body reaches the error path of the
            // download chain.
            Completable.error(IOException("empty stream"))
        }
    }
}
