/*
 * Immutable pairing of a Uri with an app package name and an isDirectUri flag.
 */
package net.evvotec.sip.domain.model.main

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class FriendAppUri(
    val uri: Uri,
    val appPackge: String,
    val isDirectUri: Boolean
)
