package net.evvotec.sip.domain.model.messaging

/**
 * A plain class, not a data class, so equality compares identity, not the list contents.
 */
class RecentHistoryResult(val list: ArrayList<ReactionsAuthors>)
