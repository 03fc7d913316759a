/*
 * Shows who is talking: it observes the view model's attendee names, shortens each resolved name
 * and writes the joined list into the indicator text.
 */
package net.evvotec.anymeeting.meeting.ui.features.talkingindicator

import android.os.Bundle
import android.view.View

import net.evvotec.anymeeting.common.ui.BaseNestedFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.meeting.databinding.FragmentTalkingIndicatorBinding
import net.evvotec.anymeeting.meeting.ui.features.settings.LiveDataObserver
import net.evvotec.anymeeting.meeting.ui.util.injectableFragmentViewModels

class TalkingIndicatorFragment : BaseNestedFragment() {

    override val binding by FragmentViewBindingProperty(FragmentTalkingIndicatorBinding::inflate)

    private val viewModel: TalkingIndicatorViewModel by injectableFragmentViewModels()

    /**
     * Keeps text up to one character past the first space: "ab cd" has the space at 2 and gives
     * "ab c"; with no space, or a space first or last, the whole name is trimmed and returned.
     */
    private fun getShortName(name: String): String {
        val pos = name.indexOf(" ")
        return if (pos > 0 && name.length > pos + 1) {
            name.substring(0, pos + 2)
        } else {
            name
        }.trim()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.attendeeNames.observe(viewLifecycleOwner, LiveDataObserver(3) { names ->
            val namesList = (names as List<StringWrapper>).map { getShortName(it.resolve(context)) }.joinToString()
            // An empty list clears the text; otherwise names are joined with ", " into a formatted
            // string resource.
            binding?.indicatorText?.text = if (namesList.isNotEmpty()) getString(2132018436, namesList) else ""
        })
    }

    companion object { fun observe(function: (Any?) -> Unit, it: Any?) { function.invoke(it) } }
}
