/*
 * Pairs a status icon resource id with its display text.
 */
package net.evvotec.sip.ui.mvp.model.contact

data class UiContactStatus(val icon: Int, val text: String)
