/*
 * Supplies an OkHttp response body that has no content.
 */
package net.evvotec.anymeeting.common.data.model

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

class NoContentResponseBody : ResponseBody() {
    /**
     * A fixed length of zero tells readers to expect no bytes.
     */
    override fun contentLength(): Long = 0
    override fun contentType(): MediaType? = "text/plain".toMediaTypeOrNull()
    /**
     * A new empty Buffer on every call means any read ends at once.
     */
    override fun source(): BufferedSource = Buffer()
}
