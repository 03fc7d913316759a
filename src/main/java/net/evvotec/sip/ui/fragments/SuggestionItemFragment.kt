/*
 * Shows one page of a suggestions pager. The position, the page count and a UiSuggestion come from
 * the fragment arguments. The views are filled from the suggestion, and taps are forwarded to
 * pagerInitListener. The badge shows the page number only when there is more than one page.
 */
package net.evvotec.sip.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentSuggestionItemBinding
import net.evvotec.sip.ui.component.adapters.SuggestionsPagerAdapter
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestion
import net.evvotec.sip.utils.ui.setVisibleOrGone

class SuggestionItemFragment : Fragment(R.layout.fragment_suggestion_item) {
    /**
     * Set by the creator. While it is null, taps on the buttons and the action layout are ignored.
     */
    var pagerInitListener: SuggestionsPagerAdapter.ISuggestionCallback? = null
    private val binding by viewBinding(FragmentSuggestionItemBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        // If the arguments are missing, position and size become 0, which hides the badge.
        val position = arguments?.getInt(ARG_POSITION) ?: 0
        val size = arguments?.getInt(ARG_POSITION_MAX) ?: 0
        val suggestion = arguments?.getParcelable<UiSuggestion>(ARG_SUGGESTION)

        // Without a suggestion, the content views keep their inflated state and only the badge is
        // updated.
        if (suggestion != null) {
            binding.run {
                // A missing background or default icon is passed on as resource id 0.
                contentLayout.setBackgroundResource(suggestion.background ?: 0)
                val tempIcon = suggestion.icon
                // A bitmap icon takes priority over the default icon resource.
                if (tempIcon == null) {
                    actionImage.setImageResource(suggestion.defaultIcon ?: 0)
                } else {
                    actionImage.setImageBitmap(tempIcon)
                }
                detailText.text = suggestion.title
                nameText.text = suggestion.subtitle
                // subtitleText holds the positive button's text and reports true on tap; titleText
                // holds the negative one and reports false.
                subtitleText.apply {
                    val positiveButton = suggestion.positiveBtn
                    text = positiveButton
                    // The button is hidden when its text is null or empty.
                    setVisibleOrGone((positiveButton?.length ?: 0) > 0)
                }
                titleText.apply {
                    val negativeButton = suggestion.negativeBtn
                    text = negativeButton
                    setVisibleOrGone((negativeButton?.length ?: 0) > 0)
                }

                subtitleText.setOnClickListener {
                    pagerInitListener?.onPagerItemButtonClick(suggestion, position, true)
                }
                titleText.setOnClickListener {
                    pagerInitListener?.onPagerItemButtonClick(suggestion, position, false)
                }
                actionLayout.setOnClickListener {
                    pagerInitListener?.onSuggestionInfoClicked()
                }
            }
        }

        binding.run {
            // position is 0-based, so the badge gets position + 1. For example, page 0 of 3 is
            // shown with arguments 1 and 3.
            if (size > 1) {
                badgeText.visibility = View.VISIBLE
                badgeText.text = context.getString(2132018650, position + 1, size)
            } else {
                badgeText.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val ARG_POSITION = "ARG_POSITION"
        private const val ARG_POSITION_MAX = "ARG_POSITION_MAX"
        private const val ARG_SUGGESTION = "ARG_SUGGESTION"
    }
}
