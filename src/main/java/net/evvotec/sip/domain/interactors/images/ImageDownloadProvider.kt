/*
 * Accepts every URI and loads it through the image repository, reporting the result to Glide as
 * remote data.
 */
package net.evvotec.sip.domain.interactors.images

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.DataSource
import net.evvotec.sip.domain.repository.logo.IImageRepository
import java.io.InputStream

@StabilityInferred(parameters = 0)
class ImageDownloadProvider(private val imageRepository: IImageRepository) : IImageDownloadProvider {
    override fun canHandle(imageUri: String): Boolean = true
    /**
     * blockingGet holds the calling thread until the image Single finishes, and rethrows the
     * Single's error to the caller.
     */
    override fun openStream(context: Context, imageUri: String): InputStream {
        return imageRepository.loadImage(imageUrl = imageUri).blockingGet()
    }

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
