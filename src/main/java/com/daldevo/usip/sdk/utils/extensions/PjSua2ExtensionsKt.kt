package com.daldevo.usip.sdk.utils.extensions

import org.pjsip.pjsua2.AudioMedia

/**
 * delete always runs, even when block throws; block's result is returned.
 */
fun <R, T : Any?> T.useAndDelete(delete: (T) -> Unit, block: T.(T) -> R): R =
    try {
        block(this, this)
    } finally {
        delete.invoke(this)
    }

/**
 * The same for a wrapper passed as the first argument: block reads obj (as receiver or argument),
 * and delete releases obj afterwards, even when block throws.
 */
@JvmName("useAndDeleteObject")
fun <R, T : Any?> useAndDelete(obj: T, delete: (T) -> Unit, block: T.(T) -> R): R =
    obj.useAndDelete(delete, block)

/**
 * Runs block on a SWIG wrapper (reachable as receiver and as argument) and then releases the
 * wrapper with delete, even when block throws; block's result is returned.
 */
fun <R, T : Any?> T.useSwig(delete: (T) -> Unit, block: T.(T) -> R): R =
    useAndDelete(delete, block)

/**
 * The same for a wrapper passed as the first argument.
 */
@JvmName("useSwigObject")
fun <R, T : Any?> useSwig(obj: T, delete: (T) -> Unit, block: T.(T) -> R): R =
    obj.useAndDelete(delete, block)

/**
 * Runs block on a wrapper that may be missing: a null receiver runs only orElse; otherwise block
 * runs and delete releases the wrapper afterwards.
 */
fun <T : Any> T?.useSwig(delete: (T) -> Unit, orElse: () -> Unit, block: T.(T) -> Unit) {
    if (this != null) {
        useAndDelete(delete, block)
    } else {
        orElse.invoke()
    }
}

inline fun AudioMedia?.useMediaOrElse(
    delete: AudioMedia?.() -> Unit,
    orElse: () -> Unit,
    block: AudioMedia?.() -> Unit
) {
    // A null receiver runs only orElse; block and delete are skipped.
    if (this != null) {
        try {
            block(this)
        } finally {
            delete(this)
        }
    } else {
        orElse.invoke()
    }
}

/**
 * Runs block on a wrapper that may be missing (a call whose audio media is gone): a null receiver
 * runs only orElse; otherwise block runs and delete releases the wrapper afterwards.
 */
fun <T : Any> T?.useAndDeleteIfElapsed(delete: (T) -> Unit, orElse: () -> Unit, block: T.(T) -> Unit) {
    if (this != null) {
        useAndDelete(delete, block)
    } else {
        orElse.invoke()
    }
}

/**
 * The same as the two-argument form for a SWIG wrapper whose release is its own delete() method.
 */
fun <R, T : Any> T.useAndDelete(block: T.(T) -> R): R =
    useAndDelete({ it.javaClass.getMethod("delete").invoke(it) }, block)
