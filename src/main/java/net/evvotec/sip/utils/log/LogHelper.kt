package net.evvotec.sip.utils.log

import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.SingleTransformer
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.ILogger
import kotlin.jvm.internal.Ref

/**
 * A utility class to help in logging specific events related actions and their outcomes.
 *
 * This class provides methods to log the start, failure, finish, and cancellation of actions,
 * allowing you to track the progress and outcomes of tasks in your application.
 *
 * Use these methods to create log entries with specific messages and objects to describe the actions being logged.
 * These log entries can help in debugging, monitoring, and troubleshooting your application.
 *
 * @property logger The logger instance which will be used to record log messages.
 */
class LogHelper(
    val logger: ILogger
) {

    /**
     * Provides a convenient way to log the start, cancellation, failure,
     * and completion of a Completable task.
     *
     * The `logCompletable` function takes a message as input and returns a transformer
     * that logs the following events:
     *  - logStarted
     *  - logCancelled
     *  - logFailed
     *  - logFinished
     *
     * @param message The message to be logged.
     * @return A transformer that adds logging functionality to a Completable.
     */
    fun logCompletable(
        message: String
    ): CompletableTransformer {
        // The holder belongs to the transformer, so every subscription through it writes the same
        // start time. The latest subscribe sets the value that finish uses.
        val startTime = Ref.LongRef()
        // doOnSubscribe sets the start time before doOnComplete can read it.
        return CompletableTransformer { completable ->
            completable
                .doOnSubscribe(LogCompletableStartConsumer(message, startTime, this, null))
                .doOnComplete { logFinished(message, startTime.element, null) }
                .doOnError(LogCompletableErrorConsumer(this, message, null))
                .doOnDispose { logCancelled(message, null) }
        }
    }

    /**
     * Provides a convenient way to log the start, cancellation, failure,
     * and completion of a Single task.
     *
     * The `logSingle` function takes a message as input and returns a transformer
     * that logs the following events:
     *  - logStarted
     *  - logCancelled
     *  - logFailed
     *  - logFinished
     *
     * @param message  The message to describe the operation being logged.
     * @return A transformer that adds logging functionality to a Single.
     */
    fun <T : Any> logSingle(
        message: String
    ): SingleTransformer<T, T> {
        // Shared by every subscription through this transformer, as in logCompletable.
        val startTime = Ref.LongRef()
        return SingleTransformer<T, T> { single ->
            single
                .doOnSubscribe(LogSingleStartConsumer(message, startTime, this))
                .doOnSuccess(LogSingleSuccessConsumer(message, startTime, this))
                .doOnError(LogSingleErrorConsumer(this, message))
                .doOnDispose { logCancelled(message, null) }
        }
    }

    /**
     * Logs the start of an operation with an optional message status. This function logs a
     * message indicating the start of an operation, along with an optional message status.
     *
     * @param message The message to be logged, describing the operation.
     * @param logContext The optional message status to be included in the log message.
     * @return The start time in milliseconds.
     */
    fun logStarted(
        message: String,
        logContext: AppFeature.User.Messaging.MessageStatus?
    ): Long {
        logger.logDebug("[Started: $message]", feature = logContext)
        // The time is taken after the log call, so writing the start entry is not counted in the
        // duration.
        return System.currentTimeMillis()
    }

    /**
     * Logs a failure message with an error and an optional message status. This method
     * logs a message indicating a failure, along with the provided error and an optional message status.
     *
     * @param message The failure message to be logged.
     * @param throwable The error associated with the failure.
     * @param logContext The optional message status to be included in the log message.
     */
    fun logFailed(
        message: String,
        throwable: Throwable,
        logContext: AppFeature.User.Messaging.MessageStatus?
    ) {
        // The throwable is logged together with the message instead of being folded into the text.
        logger.logThrowableWithObject(throwable, "[Failed: $message]", feature = logContext)
    }

    /**
     * Logs a finish message with the elapsed time and an optional message status. This
     * method logs a message indicating the completion of an action, along with the elapsed time since the
     * start time and an optional message status.
     *
     * @param message The success message to be logged.
     * @param startTime The start time of the operation in milliseconds.
     * @param log The optional message status to be included in the log message.
     */
    fun logFinished(
        message: String,
        startTime: Long,
        log: AppFeature.User.Messaging.MessageStatus?
    ) {
        // Wall-clock milliseconds, for example started at 1_000 and finished at 1_250 logs
        // "duration:250".
        val elapsed = System.currentTimeMillis() - startTime
        logger.logDebug("[Finished: $message, duration:$elapsed]", feature = log)
    }

    /**
     * Logs a cancellation message with an optional message status. This method logs a
     * message indicating a cancellation event and an optional message status.
     *
     * @param message The cancellation message to be logged.
     * @param logContext The optional message status to be included in the log message.
     */
    fun logCancelled(
        message: String,
        logContext: AppFeature.User.Messaging.MessageStatus?
    ) {
        // Carries no timing, unlike logFinished.
        logger.logDebug("[Cancelled: $message]", feature = logContext)
    }

    /** The static forms the callers use: LogHelper.logCompletable(helper, message). */
    companion object {
        @JvmStatic
        fun logCompletable(logHelper: LogHelper, message: String): CompletableTransformer =
            logHelper.logCompletable(message)

        @JvmStatic
        fun <T : Any> logSingle(logHelper: LogHelper, message: String): SingleTransformer<T, T> =
            logHelper.logSingle(message)
    }
}
