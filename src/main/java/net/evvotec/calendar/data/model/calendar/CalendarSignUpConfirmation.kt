/*
 * Carries the state and code sent to confirm calendar sign-up; both default to null.
 */
package net.evvotec.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class CalendarSignUpConfirmation(@SerializedName("state") private val state: String? = null,
                                      @SerializedName("code") private val code: String? = null)
