/*
 * Holds what an alert dialog shows: an optional id, style, texts for message, title, check box and
 * three buttons, plus an extra Bundle. The secondary constructors take string resource ids and
 * wrap each one in a StringResourceWrapper.
 */
package net.evvotec.anymeeting.common.ui.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

data class AlertMessage(
    val id: String? = null,
    @StyleRes val style: Int? = null,
    val message: StringWrapper? = null,
    val title: StringWrapper? = null,
    val checkBox: StringWrapper? = null,
    val acceptButton: StringWrapper? = null,
    val neutralButton: StringWrapper? = null,
    val cancelButton: StringWrapper? = null,
    val data: Bundle? = null
) {
    /**
     * Shortcut for an alert with only a message. Every other field stays null.
     */
    constructor(@StringRes message: Int) : this(message = StringResourceWrapper(message))

    /**
     * Each non-null resource id becomes a StringResourceWrapper. A null id stays null, so that
     * part of the alert is left out.
     */
    constructor(
        id: String? = null,
        @StyleRes style: Int? = null,
        @StringRes message: Int? = null,
        @StringRes title: Int? = null,
        @StringRes checkBox: Int? = null,
        @StringRes acceptButton: Int? = null,
        @StringRes neutralButton: Int? = null,
        @StringRes cancelButton: Int? = null,
        data: Bundle? = null
    ) : this(
        id,
        style,
        message?.let { StringResourceWrapper(it) },
        title?.let { StringResourceWrapper(it) },
        checkBox?.let { StringResourceWrapper(it) },
        acceptButton?.let { StringResourceWrapper(it) },
        neutralButton?.let { StringResourceWrapper(it) },
        cancelButton?.let { StringResourceWrapper(it) },
        data
    )
}
