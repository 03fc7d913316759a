/*
 * Times a search across channels as five traces, one per result section, whose ids are held
 * together in a SearchOverChannelsTrace. Callers store the ids in currentTrace and stop each
 * section with trackSearchResult. flushTrace closes all five as unsuccessful and resets the holder
 * to EMPTY. The companion builds the parameter bundles for search and error events. Because
 * currentTrace is lateinit, it must be assigned, as the factory does, before flushTrace or the
 * getters are used.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.Params
import net.evvotec.sip.di.application.user.UserScope
import javax.inject.Inject

@UserScope
class SearchOverChannelsAnalyticsHelper @Inject constructor(analytics: IAnalytics) :
    AnalyticsHelper(analytics) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; EMPTY, with
     * all ids set to -1, stands for no search in progress.
     */
    lateinit var currentTrace: SearchOverChannelsTrace

    /**
     * Sends all five ids, whether held ones or -1, with isSuccessful false and in field order,
     * then clears the holder; a second flush with nothing new sends only -1 ids.
     */
    fun flushTrace() {
        sendEventWithoutParams(currentTrace.searchPeopleForTopChannelsIndex, isSuccessful = false)
        sendEventWithoutParams(currentTrace.searchChannelsForTopChannelsIndex, isSuccessful = false)
        sendEventWithoutParams(currentTrace.searchPeopleIndex, isSuccessful = false)
        sendEventWithoutParams(currentTrace.searchRecentForChannelsIndex, isSuccessful = false)
        sendEventWithoutParams(currentTrace.searchPublicForChannelsIndex, isSuccessful = false)
        // The reset comes after the sends, so the ids read above are the ones being flushed.
        currentTrace = SearchOverChannelsTrace.EMPTY
    }

    /**
     * The trace indices of the search in progress, one per result section.
     */
    val events: SearchOverChannelsTrace
        get() = currentTrace

    val searchEvents: SearchOverChannelsTrace
        get() = currentTrace

    /**
     * Stops the section's trace with the given result.
     */
    fun trackSearchResult(traceIndex: Int, params: Params, isSuccessful: Boolean) {
        // Passes straight to the base sendEvent and leaves currentTrace unchanged, so a later
        // flushTrace still sends this index too.
        sendEvent(traceIndex, params, isSuccessful)
    }

    /**
     * Immutable holder of five trace ids; as a data class, two holders with the same ids are
     * equal, so a holder can be compared with EMPTY.
     */
    data class SearchOverChannelsTrace(
        val searchPeopleForTopChannelsIndex: Int,
        val searchChannelsForTopChannelsIndex: Int,
        val searchPeopleIndex: Int,
        val searchRecentForChannelsIndex: Int,
        val searchPublicForChannelsIndex: Int
    ) {
        /**
         * Alias for searchChannelsForTopChannelsIndex, not the people index.
         */
        val topChannelsSearch: Int
            get() = searchChannelsForTopChannelsIndex

        val channelsSearchEvent: Int
            get() = searchPublicForChannelsIndex

        val chatsSearchEvent: Int
            get() = searchRecentForChannelsIndex

        companion object {
            /**
             * -1 marks every section as having no trace id.
             */
            val EMPTY = SearchOverChannelsTrace(-1, -1, -1, -1, -1)
        }
    }

    companion object {
        /**
         * Builds a two-entry bundle of the search source and the search string length the caller
         * passes; for example, a caller searching "abc" would pass 3.
         */
        fun buildSearchParams(searchStringLength: Int, paramValues: ParamValues) =
            Params.Builder().apply {
                put(ParamNames.SEARCH_OVER_CHANNELS_SOURCE, paramValues)
                putAny(ParamNames.SEARCH_STRING_LENGTH, searchStringLength)
            }.build()

        /**
         * RESULT comes from toParamValues on the throwable, which is called even when the
         * throwable is null.
         */
        fun buildErrorParams(throwable: Throwable?) = Params.Builder().apply {
            put(ParamNames.RESULT, throwable.toParamValues())
        }.build()

        /**
         * Gives the same result as buildErrorParams, with a new bundle built on each call.
         */
        fun getErrorDetails(throwable: Throwable?) = buildErrorParams(throwable)
    }
}
