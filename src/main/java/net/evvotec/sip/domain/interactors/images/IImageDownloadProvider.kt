/*
 * Contract for an image source: it claims URIs through canHandle, opens them as a stream, and
 * tells Glide whether the data is local or remote.
 */
package net.evvotec.sip.domain.interactors.images

import android.content.Context
import com.bumptech.glide.load.DataSource
import java.io.FileNotFoundException
import java.io.InputStream

interface IImageDownloadProvider {

    fun canHandle(imageUri: String): Boolean
    @Throws(FileNotFoundException::class)
    fun openStream(context: Context, imageUri: String): InputStream?
    fun getDataSource(): DataSource
}
