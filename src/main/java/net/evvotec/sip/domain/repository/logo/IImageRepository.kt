package net.evvotec.sip.domain.repository.logo

import io.reactivex.rxjava3.core.Single
import java.io.InputStream

/**
 * The mapped value is star-projected, so callers read it as Any?.
 */
interface IImageRepository {
    /**
     * Loads an image from the specified URL.
     *
     * @param url The URL of the image to load
     */
    fun loadImage(imageUrl: String): Single<InputStream>
}
