package net.evvotec.sip.ui.mvp.model.chat.search

import net.evvotec.sip.di.application.user.UserScope

@UserScope
class SearchOverChannelsSections {

    /**
     * Set by the search screen: switches to the section at the given index and, when the flag is
     * true, asks the section's fragment (matched by class name) to show older results.
     */
    var fragment: ((Int, String, Boolean?) -> Unit)? = null

    val sectionCount get() = sections.size

    val sections get() = Companion.sections

    /** The "view all" of the join header: the channels section, expanded. */
    fun openJoinSection() {
        fragment?.invoke(indexOfSection("FoundChannelsFragment"), FOUND_CHANNELS_FRAGMENT, true)
    }

    /** The "view all" of the list header: the contacts section. */
    fun openListSection() {
        fragment?.invoke(indexOfSection("FoundContactsChannelsFragment"), FOUND_CONTACTS_CHANNELS_FRAGMENT, null)
    }

    /** The advanced search link of the footer: the channels section, not expanded. */
    fun openAdvancedSearch() {
        fragment?.invoke(indexOfSection("FoundChannelsFragment"), FOUND_CHANNELS_FRAGMENT, null)
    }

    companion object {

        /**
         * List order sets each section's index and sectionCount. It is shared by all instances
         * through the companion.
         */
        private const val FOUND_CHANNELS_FRAGMENT =
            "net.evvotec.sip.ui.fragments.channels.search.FoundChannelsFragment"
        private const val FOUND_CONTACTS_CHANNELS_FRAGMENT =
            "net.evvotec.sip.ui.fragments.channels.search.FoundContactsChannelsFragment"

        val sections = listOf(
            "FoundTopChannelsFragment" to 2132019087,
            "FoundContactsChannelsFragment" to 2132019094,
            "FoundChannelsFragment" to 2132019088
        )

        fun indexOfSection(sectionTag: String): Int {
            val index = sections.indexOfFirst { it.first == sectionTag }
            // An unknown tag throws IllegalArgumentException instead of returning -1.
            require(index >= 0)
            return index
        }
    }
}
