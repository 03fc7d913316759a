/*
 * Empty text/plain body with zero length, used in the synthetic responses the interceptor builds
 * when a request throws.
 */
package net.evvotec.calendar.data.util

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

class NoContentResponseBody : ResponseBody() {

    override fun contentLength(): Long = 0

    override fun contentType() = "text/plain".toMediaTypeOrNull()

    override fun source(): BufferedSource = Buffer()

}
