/*
 * Pairs an account type with a name that may be null.
 */
package net.evvotec.sip.domain.model.account

data class AccountInfo(
    val type: String,
    val name: String?,
)
