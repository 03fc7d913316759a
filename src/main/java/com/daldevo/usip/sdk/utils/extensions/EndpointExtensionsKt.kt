/*
 * getAllCodecsInfo writes one formatted line per codec and releases the native codec vector after
 * reading it. isLibStarted checks the library state.
 */
package com.daldevo.usip.sdk.utils.extensions

import org.pjsip.pjsua2.CodecInfoVector2
import org.pjsip.pjsua2.Endpoint

fun Endpoint.getAllCodecsInfo(): String {
    val builder = StringBuffer()
    builder.append("All available codecs in library:\n")
    // Example: index 3, codec PCMU/8000 at priority 128 gives the line Codec[ 3] [name]=PCMU/8000,
    // padded to 20 characters, followed by [priority]=128.
    codecEnum2().useAndDelete(CodecInfoVector2::delete) { listCodec ->
        listCodec.forEachIndexed { index, codec ->
            builder.append(
                String.format(
                    "Codec[%2d] [name]=%-20s [priority]=%3d\n",
                    index, codec.codecId, codec.priority
                )
            )
        }
    }
    return builder.toString()
}

// pjsua library state value 2 or later
fun Endpoint.isLibStarted() = libGetState() >= 2
