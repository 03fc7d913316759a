/*
 * Wraps an untyped, insertion-ordered map so it can travel as one value.
 */
package net.evvotec.anymeeting.janus.data.model.notes

import java.util.LinkedHashMap

data class FirebaseInfo(
    val data: LinkedHashMap<*, *>,
)
