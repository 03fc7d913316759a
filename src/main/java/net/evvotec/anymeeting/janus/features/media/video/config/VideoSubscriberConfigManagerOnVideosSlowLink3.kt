/*
 * Adds one to a count, treating null as zero and capping at four: null gives 1, and 4 stays 4.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

internal object VideoSubscriberConfigManagerOnVideosSlowLink3 : Function1<Int?, Int> {
    override fun invoke(count: Int?): Int {
        val base = count ?: 0
        return minOf(base + 1, 4)
    }
}
