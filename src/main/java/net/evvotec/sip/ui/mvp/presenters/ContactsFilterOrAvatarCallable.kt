/*
 * Runs one of two background jobs chosen by caseIndex. Index 0 builds the grouped contact map for
 * the contacts screen, and any other index scales a bitmap. Filtering reads contactsByGroup, calls
 * prepareData and applies the presenter's filter by its ordinal. It then adds conversations and
 * clears the chat flag on contacts when chat is disabled.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.graphics.Bitmap
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import kotlin.NoWhenBranchMatchedException
import net.evvotec.sip.ui.mvp.model.contact.UiContact
import net.evvotec.sip.ui.mvp.model.list.ListContactsGroup

class ContactsFilterOrAvatarCallable(
    private val input: Any?,
    private val caseIndex: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (caseIndex) {
            0 -> filterContacts(input as ContactsFragmentPresenter)
            else -> {
                val bitmap = input as Bitmap?
                bitmap?.let {
                    // A null bitmap gives null. Otherwise the result is 96 by 96 pixels with
                    // filtering, whatever the source's aspect ratio.
                    Bitmap.createScaledBitmap(it, 96, 96, true)
                }
            }
        }
    }

    private fun filterContacts(presenter: ContactsFragmentPresenter): Map<ListContactsGroup, List<UiContact>> {
        // When there are no grouped contacts the result is an empty map, and prepareData is not
        // called.
        val contactsInGroups = presenter.contactsByGroup ?: return emptyMap()
        presenter.prepareData()
        // With filter ordinal 0, the result is the presenter's own map, so the conversations entry
        // below is written into that map.
        var resultContacts: MutableMap<ListContactsGroup, List<UiContact>> = contactsInGroups

        // The first filter keeps every group, the second one narrows the groups down
        when (presenter.filter.ordinal) {
            0 -> {
            }

            1 -> {
                val groupsContacts: MutableMap<ListContactsGroup, List<UiContact>> = LinkedHashMap()
                contactsInGroups.asIterable().forEach { (key, value) ->
                    when (key.ordinal) {
                        2 -> {
                            val conferenceBridge = value.filter { uiContact ->
                                uiContact.type == UiContact.Type.CONFERENCE_BRIDGE
                            }
                            groupsContacts[key] = conferenceBridge.toList()
                        }

                        3 -> {
                        }

                        else -> {
                            groupsContacts[key] = value
                        }
                    }
                }

                resultContacts = groupsContacts
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Conversations are added, or replace that group, after filtering, so no filter removes
        // them.
        presenter.conversations?.let {
            resultContacts[ListContactsGroup.CONVERSATIONS] = it
        }

        resultContacts
            .forEach { (_, contacts) ->
                contacts.forEach {
                    val chatFeaturesHelper = presenter.chatFeaturesHelper
                    // When the feature is off, every contact in every group has isChatEnabled set
                    // to false. These are the same contact objects held in the input lists.
                    if (!chatFeaturesHelper.isGroupAndSingleChatEnabled()) {
                        it.isChatEnabled = false
                    }
                }
            }

        return resultContacts
    }
}
