/*
 * Carries the identity and profile fields that Firebase, Pendo and log analytics read, and only
 * accountId is nullable.
 */
package com.daldevo.uanalytics.user

/**
 * Mandatory user info to identify current session
 */
data class UserInfo(
    val userIdentity: String,
    val userJid: String,
    val userEmail: String,
    val userDomain: String,
    val displayName: String,
    val userFeatureSet: List<String>,
    val accountId: String?
) {
    companion object {
        /**
         * Every string is empty, the feature list is empty and the account is null.
         */
        val EMPTY = UserInfo("", "", "", "", "", emptyList(), null)
    }
}
