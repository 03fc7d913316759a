package net.evvotec.sipdata.utils.log

import java.io.Serializable

interface ILogger {

    fun formatMessage(message: String): String

    fun formatHidden(message: IHiddenLog): String

    /**
     * message has a default but feature does not, so callers that omit message must pass feature
     * by name.
     */
    fun logErrorWithMessage(
        throwable: Throwable,
        message: String? = null,
        feature: AppFeature
    )

    fun logWarning(
        message: String,
        feature: AppFeature
    )

    fun logWarningWithMessage(
        throwable: Throwable,
        message: String? = null,
        feature: AppFeature
    )

    fun logCriticalWithMessage(
        throwable: Throwable,
        message: String? = null,
        feature: AppFeature
    )

    fun logInfo(
        message: String,
        feature: AppFeature
    )

    fun logObjectDebug(
        any: Any,
        feature: AppFeature
    )

    /**
     * Accepts only AppFeature.User, so user exceptions are always tied to a user feature.
     */
    fun logUserException(
        exception: Exception,
        feature: AppFeature.User
    )

    fun logObject(
        any: Any,
        feature: AppFeature
    )

    fun logThrowable(
        throwable: Throwable,
        feature: AppFeature
    )

    fun logThrowableWithObject(
        throwable: Throwable,
        any: Any,
        feature: AppFeature
    )

    fun logSerializable(
        serializable: Serializable,
        feature: AppFeature
    )

    /**
     * This is the only entry point that takes no feature.
     */
    fun logMessage(
        message: String
    )

    fun logDebug(
        message: String,
        feature: AppFeature
    )

    /**
     * Supplies the text that formatHidden renders.
     */
    interface IHiddenLog {
        val logText: String
    }
}
