package net.evvotec.sip.ui.mvp.model.ringtones

import android.net.Uri

/** A ringtone shipped with the app, as the ringtone list shows it. */
data class UiEmbeddedRingtone(
    val uri: Uri,
    val name: String
)
