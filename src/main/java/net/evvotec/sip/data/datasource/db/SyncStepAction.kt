/*
 * Runs one of six small steps chosen by kind, each applying the same long value to the object
 * passed as instance. The kind decides what instance is cast to. A mismatched pair therefore fails
 * with ClassCastException when run is called, not when the action is built.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.repository.settings.FmFmSettingsRepository
import net.evvotec.sip.domain.interactors.sync.SyncAdapterInteractor
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmRingSettingsView
import net.evvotec.sip.ui.mvp.views.profile.fmfm.IFmFmSettingsView
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.utils.db.DbUtils

// Runs one of several actions that take a long value; [kind] selects which one.
internal class SyncStepAction(
    private val instance: Any,
    private val kind: Int,
    private val value: Long
) : Action {

    override fun run() {
        when (kind) {
            // Sets status rows still at 0 whose status_timestamp is at or before value to 1. For
            // example, value 1000 updates a row at status 0 stamped 900 but not one stamped 1100.
            0 -> {
                val dm = instance as DataManagerMessages
                val contentValues = ContentProviderOperation.newUpdate(SoftphoneContract.MessageStatus.uri)
                    .withValue(
                        "message_status",
                        1.toString()
                    )
                    .withSelection(
                        "message_status=? AND status_timestamp<=?",
                        DbUtils.argsToStringArray(
                            0,
                            value
                        )
                    )
                    .build()
                dm.createBatchOperation().apply {
                    add(
                        contentValues
                    )
                }.executeBatch()
            }

            // The timeout is written only when settings are cached, and then to both the cached
            // and the local settings; otherwise nothing changes.
            1 -> {
                (instance as FmFmSettingsRepository).run {
                    val fmFmSettings = cachedFmFmSettings
                    if (fmFmSettings != null) {
                        fmFmSettings.forwardTimeout = value
                        localFmFmSettings.forwardTimeout = value
                    }
                }
            }

            2 -> {
                (instance as FmFmSettings).ringSettings.timeout =
                    value
            }

            // Records the end of a contacts sync in order: storage is told first, then the finish
            // time in value is stored, then the analytics event is sent and the log entry is
            // written.
            3 -> {
                (instance as SyncAdapterInteractor).run {
                    globalStorage.onContactsSyncFinished()
                    globalStorage.setLastSyncTime(value)
                    analyticsHelper.sendEventWithoutParams(analyticsHelper.syncState, true)
                    logger.logObject("Contacts sync finished.", null)
                }
            }

            // Kind 4 passes value to the ring settings view as its duration; any kind outside 0 to
            // 4 passes it to the settings view as the forward timeout.
            4 -> {
                val localSetting =
                    ((instance as FmFmRingSettingsPresenter).view as IFmFmRingSettingsView)
                localSetting.setRingDuration(value)
            }

            else -> {
                val currentSetting =
                    ((instance as FmFmSettingsPresenter).view as IFmFmSettingsView)
                currentSetting.setForwardTimeout(value)
            }
        }
    }
}
