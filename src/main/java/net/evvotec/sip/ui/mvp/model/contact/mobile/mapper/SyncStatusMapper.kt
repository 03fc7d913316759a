/*
 * Turns a domain contact-sync status into a UiSyncStatus that pairs a UI status with a localized
 * message built from the injected Context's string resources. The single method branches on the
 * domain status. Every branch except DISABLED puts a name into its message, and that name is the
 * product_name string or an empty string when skipName is true. A SYNCED status with no timestamp
 * is reported as NOT_SYNCED.
 */
package net.evvotec.sip.ui.mvp.model.contact.mobile.mapper

import android.content.Context
import android.text.format.DateUtils
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus
import net.evvotec.sip.ui.mvp.model.contact.mobile.UiSyncStatus
import net.evvotec.sipdata.utils.time.TimeUtils

class SyncStatusMapper(
    private val context: Context
) {

    fun toUiSyncStatus(
        syncStatus: SyncStatus,
        skipName: Boolean
    ): UiSyncStatus {
        // Resolved once, before the branch, so every message that takes a name gets the same
        // value; with skipName the placeholder receives an empty string instead of the product
        // name.
        val entityName = if (skipName) "" else context.getString(R.string.product_name)

        // The when is used as an expression with no else, so it must cover every SyncStatus.Status
        // value; adding a status breaks compilation until a branch is added here.
        return when (syncStatus.status) {
            // DISABLED ignores skipName because its message has no name argument.
            SyncStatus.Status.DISABLED -> {
                UiSyncStatus(
                    UiSyncStatus.Status.DISABLED,
                    context.getString(R.string.mobile_contacts_sync_disabled_status)
                )
            }

            SyncStatus.Status.SYNCED -> {
                val lastSyncTime = syncStatus.lastSyncTimestamp
                // A SYNCED status without a timestamp has no time to show, so it is downgraded to
                // the NOT_SYNCED status and text rather than shown as synced.
                if (lastSyncTime == null) {
                    UiSyncStatus(
                        UiSyncStatus.Status.NOT_SYNCED,
                        context.getString(
                            R.string.device_contact_sync_status_not_synced,
                            entityName
                        )
                    )
                } else {
                    // The time, date and year flags are combined with bitwise or, so the message
                    // carries the full date including year plus the clock time.
                    UiSyncStatus(
                        UiSyncStatus.Status.SYNCED,
                        context.getString(
                            R.string.device_contact_sync_status_synced,
                            entityName,
                            TimeUtils.formatDateTimeFlags(
                                lastSyncTime,
                                context,
                                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE
                            )
                        )
                    )
                }
            }

            SyncStatus.Status.NOT_SYNCED -> {
                UiSyncStatus(
                    UiSyncStatus.Status.NOT_SYNCED,
                    context.getString(
                        R.string.device_contact_sync_status_not_synced,
                        entityName
                    )
                )
            }

            SyncStatus.Status.IN_PROGRESS -> {
                // Unlike the other branches, skipName here drops the whole message, not just the
                // name, so the UI gets IN_PROGRESS with empty text.
                if (skipName) {
                    UiSyncStatus(UiSyncStatus.Status.IN_PROGRESS, "")
                } else {
                    UiSyncStatus(
                        UiSyncStatus.Status.IN_PROGRESS,
                        context.getString(
                            R.string.device_contact_sync_status_in_progress,
                            entityName
                        )
                    )
                }
            }

            // FAILED uses the same name rule as NOT_SYNCED, with its own message resource.
            SyncStatus.Status.FAILED -> {
                UiSyncStatus(
                    UiSyncStatus.Status.FAILED,
                    context.getString(
                        R.string.device_contact_sync_status_failed,
                        entityName
                    )
                )
            }
        }
    }
}
