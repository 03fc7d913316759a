/*
 * Reports a missing media stream, putting media readiness and the stream index into its message.
 */
package com.daldevo.usip.sdk.domain.exception

internal data class StreamNotCreatedException(
    val isMediaReady: Boolean,
    val streamIndex: Long
) : Exception("stream not created: isMediaReady=$isMediaReady, streamIndex=$streamIndex")
