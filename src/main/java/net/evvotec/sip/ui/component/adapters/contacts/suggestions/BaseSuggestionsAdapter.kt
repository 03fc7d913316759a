/*
 * Serves static rows followed by the suggestions that match the current search pattern, through
 * Android's Filterable contract. setSuggestions stores the full list and reruns the filter with
 * the last published pattern. performFiltering builds a matcher through the subclass's
 * createMatcher and keeps the matching items, then publishResults swaps in that list, refreshes
 * the views and reports a changed pattern to the listener. Positions below staticItems.size map to
 * static rows, and the rest index into filteredSuggestions.
 */
package net.evvotec.sip.ui.component.adapters.contacts.suggestions

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import net.evvotec.sip.ui.component.adapters.contacts.suggestions.viewproviders.ISuggestionItemViewProvider
import net.evvotec.sip.ui.mvp.model.contact.suggestions.ISuggestionMatchChecker
import net.evvotec.sip.ui.mvp.model.contact.suggestions.SuggestionMatcher

abstract class BaseSuggestionsAdapter<Suggestion : ISuggestionMatchChecker>(
    private val itemViewProvider: ISuggestionItemViewProvider<*>,
    private val staticItems: List<Suggestion> = listOf(),
    private val searchPatternListener: ISearchPatternChangeListener? = null
) : BaseAdapter(), Filterable {
    /**
     * Holds the full, unfiltered list; filteredSuggestions holds the subset shown after the last
     * published filter pass.
     */
    private var suggestions: List<Suggestion>
    private var filteredSuggestions: List<Suggestion>
    /**
     * The last published pattern, or null when no pattern applies; it is reused when new
     * suggestions arrive.
     */
    private var searchPattern: String?
    private val filterDelegate: Lazy<Filter>

    init {
        suggestions = emptyList()
        filteredSuggestions = emptyList()
        searchPattern = null
        // The filter is created lazily, on the first getFilter call, and the same instance is
        // reused after that.
        filterDelegate = lazy {
            SuggestionFilter(
                this@BaseSuggestionsAdapter
            )
        }
    }

    protected abstract fun createMatcher(constraint: String): SuggestionMatcher?

    fun setSuggestions(suggestions: List<Suggestion>) {
        this.suggestions = suggestions
        // Filter.filter works on a background thread, so filteredSuggestions changes later, in
        // publishResults, and not by the time this returns.
        getFilter().filter(this.searchPattern)
    }

    override fun getCount(): Int {
        // For example, 2 static items and 5 filtered suggestions give 7 rows.
        return staticItems.size + filteredSuggestions.size
    }

    override fun getItem(position: Int): ISuggestionMatchChecker? {
        if (position < staticItems.size) {
            // Static rows carry no data item; getView turns them into views through a cast
            // instead.
            return null
        } else {
            return filteredSuggestions[position - staticItems.size]
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getFilter(): Filter {
        return filterDelegate.value
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // Each static item must also implement ISuggestionItemViewProvider, or the cast below
        // throws ClassCastException.
        if (getItemViewType(position) == 1) {
            // Static items provide their own views
            return (this.staticItems[position] as ISuggestionItemViewProvider<*>).provideView(
                convertView, parent, null, null
            )
        } else {
            return itemViewProvider.provideView(
                convertView,
                parent, getItem(position), this.searchPattern
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Static rows use type 1 and suggestions type 0, so every type stays below
        // getViewTypeCount, as BaseAdapter requires.
        return if (position < staticItems.size) 1 else DEFAULT_VIEW_TYPE
    }

    override fun getViewTypeCount(): Int {
        return if (staticItems.isEmpty()) 1 else 2
    }

    private class SuggestionFilter<Suggestion : ISuggestionMatchChecker>
    internal constructor(private val adapter: BaseSuggestionsAdapter<Suggestion>) : Filter() {
        public override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()

            // A null or empty constraint means no pattern, and so no matcher is built.
            val searchPattern = if (constraint.isNullOrEmpty()) null else constraint.toString()
            val suggestionParser = searchPattern?.let { adapter.createMatcher(it) }
            val filteredSuggestions = mutableListOf<Suggestion>()
            for (suggestion in adapter.suggestions) {
                // Each suggestion decides for itself how to treat a null matcher, which also comes
                // from subclasses whose createMatcher returns null.
                if (suggestion.matches(suggestionParser)) {
                    filteredSuggestions.add(suggestion)
                }
            }
            filterResults.values = filteredSuggestions
            return filterResults
        }

        public override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // values always holds the list built in performFiltering, so this unchecked cast
            // holds.
            adapter.filteredSuggestions = results.values as List<Suggestion>
            adapter.notifyDataSetChanged()

            val searchPattern = constraint?.toString()
            // The listener fires only when the pattern differs from the last published one.
            if (adapter.searchPattern != searchPattern) {
                adapter.searchPattern = searchPattern
                // A null pattern is reported as an empty string.
                adapter.searchPatternListener?.onSearchPatternChanged(adapter.searchPattern ?: "")
            }
        }
    }

    interface ISearchPatternChangeListener {
        fun onSearchPatternChanged(searchPattern: String)
    }

    companion object {
        private const val DEFAULT_VIEW_TYPE = 0
    }
}
