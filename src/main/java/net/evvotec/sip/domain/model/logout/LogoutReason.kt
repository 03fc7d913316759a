/*
 * Lists the reasons a logout can happen, each exposing a fixed string code through getCode, except
 * RestApiAuthError, which returns null.
 */
package net.evvotec.sip.domain.model.logout

import androidx.compose.runtime.internal.StabilityInferred

sealed class LogoutReason {

    /**
     * Nullable because one subtype has no code, so callers must handle null.
     */
    abstract fun getCode(): String?

    @StabilityInferred(parameters = 0)
    object InitiatedByUser : LogoutReason() {
        override fun getCode() = "BY_USER"
    }

    @StabilityInferred(parameters = 0)
    object RefreshStsTokenFailed : LogoutReason() {
        override fun getCode() = "REFRESH_TOKEN_FAILED"
    }

    /**
     * PbxDisabled and RestApiAuthError are classes, not objects, so each construction is a
     * separate instance and equality is by identity.
     */
    @StabilityInferred(parameters = 1)
    class PbxDisabled : LogoutReason() {
        override fun getCode() = "PBX_DISABLED"
    }

    @StabilityInferred(parameters = 1)
    class RestApiAuthError() : LogoutReason() {
        override fun getCode() = null // Doesn't have code
    }

    @StabilityInferred(parameters = 0)
    object SessionCheckFailed : LogoutReason() {
        override fun getCode() = "SESSION_CHECK_FAILED"
    }
}
