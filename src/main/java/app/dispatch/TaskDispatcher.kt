package app.dispatch

import android.database.Cursor
import net.evvotec.sip.data.datasource.db.DataManagerVoicemails
import net.evvotec.sip.data.model.voicemail.VoicemailDbEntitiesData
import net.evvotec.sip.data.model.voicemail.VoicemailDbEntity
import net.evvotec.sip.utils.io.FilesUtil
import net.evvotec.sipdata.utils.db.DbUtils
import net.evvotec.sipdata.utils.db.QueryParams
import net.evvotec.sipdata.db.SoftphoneContract
import java.io.File
import java.util.Optional
import java.util.concurrent.Callable

/**
 * Runs one of several jobs chosen by kind and casts target to the type that job needs. A target of
 * another type throws ClassCastException, and any other kind throws IllegalStateException.
 *
 * The app creates kinds 7 (DataManagerVoicemails' voicemail rows) and 20 (FilesUtil's logs archive).
 * The build had merged in further jobs (Crashlytics', Firebase Installations' and Remote Config's
 * internals among them, and app jobs such as FcmRegistrationWorker's) whose classes no longer create
 * them; they are left out.
 */
class TaskDispatcher(val target: Any?, val kind: Int) :
    Callable<Any?> {
    override fun call(): Any? {
        val target = target
        return when (kind) {
            7 -> {
                target as DataManagerVoicemails
                val voicemailsData = VoicemailDbEntitiesData()
                val query = QueryParams()
                query.uri = SoftphoneContract.Voicemails.CONTENT_URI
                query.sortOrder = "date DESC"
                var cursor: Cursor? = null
                try {
                    cursor = target.context.contentResolver.query(
                        query.uri,
                        query.projection,
                        query.selection,
                        query.selectionArgs,
                        query.sortOrder
                    )
                    // A null cursor and an empty result both give count 0 and an empty array, so
                    // entities is never null.
                    if (cursor != null && cursor.moveToFirst()) {
                        val rows = ArrayList<VoicemailDbEntity>()
                        do {
                            rows.add(DataManagerVoicemails.fromCursor(cursor))
                        } while (cursor.moveToNext())
                        // Every row has been read by this point, so count equals the number of
                        // entities.
                        voicemailsData.count = cursor.count
                        voicemailsData.entities = rows
                            .toTypedArray<VoicemailDbEntity>()
                    } else {
                        voicemailsData.count = 0
                        voicemailsData.entities =
                            arrayOfNulls<VoicemailDbEntity>(0)
                    }
                } finally {
                    // This runs in finally, so the cursor is closed even when fromCursor throws
                    // partway through.
                    DbUtils.closeQuietly(cursor)
                }
                voicemailsData
            }

            20 -> {
                val buffer = StringBuilder()
                val filesUtil = target as FilesUtil
                // This gives, for example, <filesDir>/MobileSipLogs.zip. Each run writes to the
                // same path.
                val output =
                    buffer.append(filesUtil.context.filesDir.absolutePath)
                        .append(File.separator)
                        .append("MobileSipLogs.zip")
                        .toString()
                val sources = arrayOf<File>(
                    filesUtil.getLogsDir()
                )
                // The result is empty when zipFiles returns null.
                Optional.ofNullable(
                    filesUtil.zipFiles(
                        sources,
                        output
                    )
                )
            }

            else -> error("Unknown kind $kind")
        }
    }
}
