/*
 * Maps the main screen's navigation item ids to fragment tags and back, using one fixed, ordered
 * list of five pairs held in the companion object. Lookups by index depend on that order.
 */
package net.evvotec.sip.ui.mvp.model.main

import net.evvotec.sip.R
import net.evvotec.sip.di.application.user.main.MainScope
import net.evvotec.sip.domain.repository.features.IFeaturesRepository

@MainScope
class MainSections(
    val featuresRepository: IFeaturesRepository
) {

    interface SectionTaggable {

        fun sectionTag(): String
    }

    val sectionCount = sections.size

    /**
     * Index 3 of the list, so the default is ContactsFragment; reordering the list changes it.
     */
    val defaultTag = sections[3].second

    fun getTagAt(index: Int): String {
        // Throws IllegalArgumentException for any index outside 0 to sectionCount - 1.
        require(index in 0 until sections.size)
        return sections[index].second
    }

    fun containsTag(tag: String?): Boolean = sections.any { (_, it) -> tag == it }

    fun indexOfTag(tag: String?): Int = sections.indexOfFirst { (_, it) -> it == tag }

    fun indexOfId(id: Int): Int = sections.indexOfFirst { (it) -> it == id }

    /**
     * first throws NoSuchElementException for an unknown tag or id, whereas indexOfTag and
     * indexOfId return -1.
     */
    fun getIdByTag(tag: String): Int = sections.first { (_, it) -> it == tag }.first

    fun getTagById(id: Int): String = sections.first { (it) -> it == id }.second

    private companion object {

        // Navigation item ids paired with the tags of their fragments
        private val sections = listOf(
            R.id.item_messaging to "MessagingFragment",
            R.id.item_meetings to "MeetingsFragment",
            R.id.item_history to "CallHistoryFragment",
            R.id.item_contacts to "ContactsFragment",
            R.id.item_voicemail to "VoicemailFragment"
        )
    }
}
