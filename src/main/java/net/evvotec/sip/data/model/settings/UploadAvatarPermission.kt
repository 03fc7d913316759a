/*
 * Gson model for a single canEditAvatar flag, and @Expose marks it for Gson instances that
 * serialize only exposed fields.
 */
package net.evvotec.sip.data.model.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UploadAvatarPermission(
    @Expose
    @SerializedName("canEditAvatar")
    var canEditAvatar: Boolean
)
