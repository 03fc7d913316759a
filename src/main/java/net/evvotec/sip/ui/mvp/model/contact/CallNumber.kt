package net.evvotec.sip.ui.mvp.model.contact

import java.io.Serializable

/**
 * One number offered by the call and SMS number choosers: its contact data id (-1 when it has
 * none), the number, its phone type (negative for an extension) and an optional custom label.
 * Serializable, since the chooser keeps its items in the dialog's arguments.
 */
data class CallNumber(
    val id: Long,
    val number: String,
    val type: Int,
    val label: String?
) : Serializable
