/*
 * Keeps, in its companion object, a private list of the 52 ASCII letters, with lowercase placed
 * before uppercase.
 */
package net.evvotec.sip.data.model.quality.fireflow.mapper

class FireFlowStatsMapper {
    companion object {
        private val ALPHA_CHAR_RANGE = ('a'..'z') + ('A'..'Z')
    }
}
