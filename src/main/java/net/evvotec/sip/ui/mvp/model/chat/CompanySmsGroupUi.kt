/*
 * Value holder for a company SMS group's id, name and phone.
 */
package net.evvotec.sip.ui.mvp.model.chat

data class CompanySmsGroupUi(
    val id: String,
    val name: String,
    val phone: String
)
