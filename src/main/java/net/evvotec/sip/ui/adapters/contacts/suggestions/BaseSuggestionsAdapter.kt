/*
 * Backs a filterable Android list of suggestions, optionally preceded by fixed header rows.
 * updateSuggestions stores new data and reruns the lazily created Filter with the last pattern.
 * performFiltering keeps the suggestions whose matches accepts the subclass's matcher, and
 * publishResults installs them, refreshes the list and reports pattern changes. Positions below
 * the header count go to the header providers, and later ones go to the item provider together
 * with the current pattern.
 */
package net.evvotec.sip.ui.adapters.contacts.suggestions

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.ui.adapters.contacts.suggestions.viewproviders.ISuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ISuggestionMatchChecker
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher

@StabilityInferred(parameters = 0)
abstract class BaseSuggestionsAdapter<Suggestion : ISuggestionMatchChecker>(
    private val itemViewProvider: ISuggestionItemViewProvider<Suggestion>,
    private val headerViewProviders: List<ISuggestionItemViewProvider<*>> = emptyList(),
    private val searchPatternChangeListener: ISearchPatternChangeListener? = null
) : BaseAdapter(), Filterable {

    companion object {
        /**
         * View type of suggestion rows. Header rows use 1, and getViewTypeCount reports 2 only
         * when headers exist.
         */
        private const val ITEM_VIEW_TYPE = 0
    }

    protected var suggestions: List<Suggestion> = emptyList()

    private var filteredSuggestions: List<Suggestion> = emptyList()
    /**
     * Last constraint published by the filter, null until one differs from null. updateSuggestions
     * reuses it, and item views receive it for highlighting.
     */
    private var searchPattern: String? = null

    private val suggestionsFilter by lazy {
        object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredSuggestions = FilterResults()
                val isConstraintNullOrEmpty = constraint.isNullOrEmpty()
                // A null or empty constraint skips createMatcher and passes null to each matches
                // call.
                val suggestionMatcher = if (isConstraintNullOrEmpty) null
                else createMatcher(constraint.toString())
                filteredSuggestions.values = suggestions.filter { it.matches(suggestionMatcher) }
                return filteredSuggestions
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                filteredSuggestions = results.values as List<Suggestion>
                notifyDataSetChanged()

                val pattern = constraint?.toString()
                // The listener fires only on change. A first run with a null constraint keeps the
                // initial null silently, while clearing the text to "" differs from null and
                // reports "".
                if (searchPattern != pattern) {
                    searchPattern = pattern
                    searchPatternChangeListener?.onSearchPatternChanged(pattern.orEmpty())
                }
            }
        }
    }

    protected abstract fun createMatcher(constraint: String): SuggestionMatcher?

    override fun getCount(): Int = headerViewProviders.size + filteredSuggestions.size

    /**
     * With one header and three filtered items the count is 4. Position 0 returns null, and
     * position 2 returns filteredSuggestions[1].
     */
    override fun getItem(position: Int): ISuggestionMatchChecker? {
        val headersSize = headerViewProviders.size
        return if (position < headersSize) null else filteredSuggestions[position - headersSize]
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = if (headerViewProviders.isEmpty()) 1 else 2

    override fun getItemViewType(position: Int): Int {
        return if (position < headerViewProviders.size) {
            1
        } else {
            BaseSuggestionsAdapter.ITEM_VIEW_TYPE
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view: View? = if (getItemViewType(position) == 1) {
            val provider = headerViewProviders.get(position)
            provider.getItemView(convertView, parent, null, null)
        } else {
            itemViewProvider.getItemView(
                convertView,
                parent,
                getItem(position) as Suggestion,
                searchPattern
            )
        }
        return view
    }

    override fun getFilter(): Filter {
        return suggestionsFilter
    }

    fun updateSuggestions(suggestions: List<Suggestion>) {
        this.suggestions = suggestions
        // Refiltering with the stored pattern keeps new data filtered by what was last typed.
        // Filter runs asynchronously, so the list changes later, in publishResults.
        filter.filter(searchPattern)
    }

    fun interface ISearchPatternChangeListener {
        fun onSearchPatternChanged(searchPattern: String)
    }
}
