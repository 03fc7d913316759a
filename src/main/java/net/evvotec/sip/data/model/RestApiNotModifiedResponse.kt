/*
 * An IOException whose message names the URL; the no-argument constructor gives "Not modified for:
 * null".
 */
package net.evvotec.sip.data.model

import java.io.IOException

class RestApiNotModifiedResponse(url: String?) : IOException("Not modified for: $url") {
    constructor() : this(null)
}
