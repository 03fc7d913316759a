/*
 * Contract for reading and writing two independent Long marks, forward and reverse.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IChatHistoryTimestampsPrefs {

    fun setLoadedChatForwardMark(mark: Long)
    fun getLoadedChatForwardMark(): Long

    fun getLoadedChatReverseMark(): Long
    fun setLoadedChatReverseMark(mark: Long)
}
