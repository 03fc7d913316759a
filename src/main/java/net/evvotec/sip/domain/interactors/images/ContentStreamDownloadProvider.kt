package net.evvotec.sip.domain.interactors.images

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.DataSource
import java.io.FileNotFoundException
import java.io.InputStream

@StabilityInferred(parameters = 0)
internal class ContentStreamDownloadProvider : IImageDownloadProvider {
    override fun canHandle(imageUri: String): Boolean =
        imageUri.startsWith("content://") || imageUri.startsWith("android.resource")

    /**
     * Resolver errors such as FileNotFoundException are not caught here and reach the caller.
     */
    @Throws(FileNotFoundException::class)
    override fun openStream(context: Context, imageUri: String): InputStream? =
        context.contentResolver.openInputStream(Uri.parse(imageUri))

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
