/*
 * Keeps a fixed-size ring of integer samples and overwrites the oldest once it is full; a null
 * sample empties the ring, and averages exist only after every slot is refilled.
 */
package net.evvotec.anymeeting.janus.data.model.stats

internal class PacketLossCounter(size: Int) {
    private val samples = Array<Int?>(size) { null }
    private var writeIndex = 0

    fun addSample(value: Int?) {
        if (value == null) {
            samples.fill(null)
            writeIndex = 0
            return
        }

        samples[writeIndex++] = value
        if (writeIndex >= samples.size) {
            writeIndex = 0
        }
    }

    fun average(): Int? {
        return if (samples.contains(null)) {
            null
        } else {
            // Uses integer division, so samples 1, 2, 2 give 5 / 3 = 1.
            samples.sumOf { it ?: 0 } / samples.size
        }
    }

    fun isAboveThreshold(threshold: Int): Boolean {
        val avg = average()
        return if (avg == null) {
            false
        } else {
            avg > threshold
        }
    }
}
