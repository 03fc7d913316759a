/*
 * Wraps one LinkedHashMap with star-projected keys and values, so readers must cast each entry.
 */
package net.evvotec.anymeeting.meeting.domain.model.notes

data class FirebaseInfo(val data: LinkedHashMap<*, *>)
