/*
 * Reports per-user app data to analytics: the on-disk size of a named database file, and the
 * user's feature list. logDatabaseSize resolves the name through the Context's database directory.
 * It logs an event only when that path is an existing regular file, and then raises a flag that
 * wasDatabaseSizeLogged exposes. The helper is user-scoped, so that flag lasts for one user scope.
 */
package net.evvotec.sip.domain.analytics

import android.content.Context
import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.regexp.RegexpHelper
import javax.inject.Inject

@UserScope
class MainAnalyticsHelper @Inject constructor(
    private val context: Context,
    analytics: IAnalytics,
    regexpHelper: RegexpHelper
) : AnalyticsHelper(analytics) {
    // Matches everything after the '@' sign
    val domainRegex = Regex("(?<=@).*")
    /**
     * Starts false and only ever becomes true; a missing database leaves it unchanged, so callers
     * can try again.
     */
    private var databaseSizeLogged = false

    /** True once a database size has been sent by this helper. */
    val wasDatabaseSizeLogged: Boolean
        get() = databaseSizeLogged

    fun logDatabaseSize(databaseName: String) {
        val database = context.getDatabasePath(databaseName)
        // A missing file or a directory logs nothing and leaves databaseSizeLogged false.
        if (database.exists() && database.isFile) {
            val builder = Event.Builder(EventNames.DB_SIZE)
            builder.addParamObject(ParamNames.NAME, database.name)
            // The size is File.length() in bytes; for example, a 2 MiB file sends 2097152.
            builder.addParamObject(ParamNames.SIZE, database.length())
            analytics.logEvent(builder.build())
            // Set only after logEvent returns, so the flag marks an event that was handed to
            // analytics.
            databaseSizeLogged = true
        }
    }

    /**
     * Hands the signed-in user's feature set (UserServicesInfo.userFeatureSet) to analytics.
     */
    fun logUserServicesInfo(userFeatureSet: List<String>) {
        // The list is passed through unchanged; nothing here filters it or removes duplicates.
        analytics.updateUserFeatures(userFeatureSet)
    }
}
