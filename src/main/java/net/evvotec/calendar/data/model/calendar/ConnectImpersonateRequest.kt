/*
 * Wraps the email sent as the body to connect an impersonated account.
 */
package net.evvotec.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class ConnectImpersonateRequest(@SerializedName("email") private val email: String)
