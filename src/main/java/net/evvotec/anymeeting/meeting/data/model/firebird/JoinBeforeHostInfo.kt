/*
 * Gson model holding an optional hashed password, which is private to the class.
 */
package net.evvotec.anymeeting.meeting.data.model.firebird

import com.google.gson.annotations.SerializedName

data class JoinBeforeHostInfo(@SerializedName("hashedPassword")
                              private val hashedPassword: String?)
