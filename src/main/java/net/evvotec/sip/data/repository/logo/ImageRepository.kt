/*
 * Fetches an image from the given URL through the images API and emits the response body's byte
 * stream, which the subscriber must read and close.
 */
package net.evvotec.sip.data.repository.logo

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.apis.api.ImagesApi
import net.evvotec.sip.domain.repository.logo.IImageRepository
import java.io.InputStream

class ImageRepository(
    private val imagesApi: ImagesApi
) : IImageRepository {

    override fun loadImage(url: String): Single<InputStream> =
        imagesApi.fetchImage(url).map { it.byteStream() }
}
