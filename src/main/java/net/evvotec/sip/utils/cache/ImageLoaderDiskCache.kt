package net.evvotec.sip.utils.cache

import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import java.io.File

/**
 * Disk caches for loaded images and for file previews, each in its own folder.
 */
class ImageLoaderDiskCache(imagesDir: File, previewsDir: File) {

    @JvmField
    val imageCache: DiskCache = UnlimitedDiskCache(imagesDir)

    @JvmField
    val previewCache: DiskCache = UnlimitedDiskCache(previewsDir)

    /**
     * Empties both caches.
     */
    fun clear() {
        clearCache(imageCache)
        clearCache(previewCache)
    }

    fun clearCache() = clear()

    companion object {
        @JvmStatic
        fun clearCache(cache: DiskCache) {
            cache.clear()
        }
    }
}
