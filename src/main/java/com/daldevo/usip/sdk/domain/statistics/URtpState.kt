/*
 * Holds one snapshot of RTP counters for a stream, with jitter kept as a UMathState, and gives it
 * value equality across all seven fields.
 */
package com.daldevo.usip.sdk.domain.statistics

internal class URtpState(
    public val totalBytes: Long,
    public val packets: Long,
    public val discarded: Long,
    public val loss: Long,
    public val reorder: Long,
    public val duplicates: Long,
    public val jitter: UMathState
) {
    /**
     * Two states are equal only when every counter matches and the jitter values match under
     * UMathState's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is URtpState) return false

        if (totalBytes != other.totalBytes) return false
        if (packets != other.packets) return false
        if (discarded != other.discarded) return false
        if (loss != other.loss) return false
        if (reorder != other.reorder) return false
        if (duplicates != other.duplicates) return false
        if (jitter != other.jitter) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using the usual 31 multiplier, so equal states
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = totalBytes.hashCode()
        result = 31 * result + packets.hashCode()
        result = 31 * result + discarded.hashCode()
        result = 31 * result + loss.hashCode()
        result = 31 * result + reorder.hashCode()
        result = 31 * result + duplicates.hashCode()
        result = 31 * result + jitter.hashCode()
        return result
    }

    /**
     * Uses short labels such as pkt and dup rather than the property names.
     */
    override fun toString(): String {
        return "URtpState(totalBytes=$totalBytes, pkt=$packets, discard=$discarded, loss=$loss, reorder=$reorder, dup=$duplicates, jitter=$jitter)"
    }
}
