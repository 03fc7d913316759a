package net.evvotec.sip.ui.mvp.model.chat.search

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.ui.fragments.channels.search.SearchDispatcher3

@UserScope
class SearchOverChannelsSections {

    var fragment: SearchDispatcher3? = null

    val sectionCount get() = sections.size

    companion object {

        /**
         * List order sets each section's index and sectionCount. It is shared by all instances
         * through the companion.
         */
        private val sections = listOf(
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
