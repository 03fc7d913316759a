/*
 * Holds the content of an alert: message, optional title, button values and an extra Bundle. The
 * no-argument constructor leaves every field null. The Context constructor looks up string
 * resources when it is called, and explicit messageText takes precedence over messageRes; style,
 * checkBox and neutralButton stay null there.
 */
package net.evvotec.calendar.ui.model

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes

data class AlertMessage(
    val id: String?,
    val style: Int?,
    val message: String?,
    val title: String?,
    val checkBox: String?,
    val acceptButton: Int?,
    val neutralButton: Int?,
    val cancelButton: Int?,
    val data: Bundle?
) {
    constructor() : this(null, null, null, null, null, null, null, null, null)

    constructor(
        context: Context,
        id: String? = null,
        @StringRes messageRes: Int? = null,
        messageText: String? = null,
        @StringRes titleRes: Int? = null,
        acceptButton: Int? = null,
        cancelButton: Int? = null,
        data: Bundle? = null
    ) : this(
        id = id,
        style = null,
        message = messageText ?: messageRes?.let { context.getString(it) },
        title = titleRes?.let { context.getString(it) },
        checkBox = null,
        acceptButton = acceptButton,
        neutralButton = null,
        cancelButton = cancelButton,
        data = data
    )
}
