package com.daldevo.usip.sdk.utils.extensions

import org.pjsip.pjsua2.AudioMedia

/**
 * delete always runs, even when block throws; block's result is returned.
 */
fun <R, T : Any?> T.useAndDelete(delete: T.() -> Unit, block: (T) -> R): R =
    try {
        block(this)
    } finally {
        delete.invoke(this)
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
