package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import net.evvotec.anymeeting.janus.data.model.errors.RequestError

/**
 * Catches upstream errors and emits them into [flow], wrapping errors that are
 * not a [RequestError] yet into one of the given [type].
 */
fun <T> Flow<T>.emitRequestErrors(flow: MutableSharedFlow<RequestError>, type: RequestError.Type): Flow<T> =
    catch { error ->
        if (error is RequestError) {
            // Existing RequestErrors keep their own type.
            flow.emit(error)
        } else {
            // The error is swallowed here: downstream completes normally and sees it only through
            // [flow].
            flow.emit(
                RequestError(
                    type,
                    error
                )
            )
        }
    }
