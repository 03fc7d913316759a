/*
 * Reshapes chat subject-change data for display. expandSubjectUpdateItems works on chat items, and
 * filterSubjectUpdates works on the raw updates before they become items. Both functions return
 * new lists and keep no state between calls.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import am.webrtc.audio.ChatLogBuilder
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatSubjectUpdateItem

object SubjectUpdateMapper {

    /**
     * Each item carrying both a new subject and a new description becomes two items: first a
     * description-only copy, then a subject-only copy. For example, subject "A" with description
     * "B" yields (null, "B") and then ("A", null). All other items keep their order.
     */
    fun expandSubjectUpdateItems(items: ArrayList<ChatItem>): ArrayList<ChatItem> {
        val result = ArrayList<ChatItem>()
        for (item in items) {
            when (item) {
                is ChatSubjectUpdateItem -> {
                    val newSubject = item.newSubject
                    val newDescription = item.newDescription
                    if (newSubject != null && newDescription != null) {
                        val descriptionPart = ChatSubjectUpdateItem.copy(item, newSubject = null)
                        val subjectPart = ChatSubjectUpdateItem.copy(item, newDescription = null)
                        result.add(descriptionPart)
                        result.add(subjectPart)
                    } else {
                        result.add(item)
                    }
                }
                else -> {
                    result.add(item)
                }
            }
        }
        return result
    }

    fun filterSubjectUpdates(updates: ArrayList<MessageSubjectUpdate>?): ArrayList<MessageSubjectUpdate> {
        // A null input gives a new empty list. The input is copied so that the sort below does not
        // reorder the caller's list.
        val subjectUpdates = updates?.let { ArrayList(it) } ?: return ArrayList()
        val correntSubjectChanging = ArrayList<MessageSubjectUpdate>()
        val updatesWithoutSubject = ArrayList<MessageSubjectUpdate>()
        // Ordering comes from MessageSubjectUpdate's own compareTo.
        subjectUpdates.sortWith(Comparator { o1, o2 -> o1.compareTo(o2) })
        val localSubjectUpdatesToShow = ArrayList<MessageSubjectUpdate>()
        for (updateOriginal in subjectUpdates) {
            var correctedUpdate: MessageSubjectUpdate = updateOriginal
            val subjectIsEmpty = correctedUpdate.subject == null
            // Updates with a null subject are always kept as they are.
            if (subjectIsEmpty) {
                updatesWithoutSubject.add(correctedUpdate)
                localSubjectUpdatesToShow.add(correctedUpdate)
                continue
            }
            // The first update with a subject is always kept.
            if (correntSubjectChanging.isEmpty()) {
                correntSubjectChanging.add(correctedUpdate)
            } else {
                // Once correntSubjectChanging has an entry, that update has already been added to
                // localSubjectUpdatesToShow, so last() below cannot hit an empty list.
                val currentSubject =
                    (ChatLogBuilder.first(1, correntSubjectChanging) as MessageSubjectUpdate).subject
                val newSubjectIsTheSame = !subjectIsEmpty && currentSubject == correctedUpdate.subject
                if (newSubjectIsTheSame) {
                    // A repeat of the current subject is rebuilt from its other fields, with null
                    // as the sixth constructor argument.
                    correctedUpdate = correctedUpdate.run {
                        MessageSubjectUpdate(
                            time, stanzaId, resource, chatJid, subjectFrom, null, subjectText,
                            chatSubType, isFromServer
                        )
                    }
                    val previousUpdate = localSubjectUpdatesToShow.last()
                    val subjectDiffers = previousUpdate.subjectText != correctedUpdate.subjectText
                    // The rebuilt update is dropped when its subjectText equals that of the last
                    // kept update. It is kept only if the text changed.
                    if (!subjectDiffers) {
                        continue
                    }
                    updatesWithoutSubject.add(correctedUpdate)
                } else {
                    // A different subject is recorded and then kept.
                    correntSubjectChanging.add(correctedUpdate)
                }
            }
            localSubjectUpdatesToShow.add(correctedUpdate)
        }
        return localSubjectUpdatesToShow
    }
}
