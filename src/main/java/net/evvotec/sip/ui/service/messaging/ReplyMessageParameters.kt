/*
 * Stores a Serializable value in WorkManager Data by Java-serializing it to a byte array under a
 * key, and reads it back by deserializing those bytes; KEY_REPLY_MESSAGE_DATA is the key for reply
 * message data.
 */
package net.evvotec.sip.ui.service.messaging

import androidx.work.Data
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object ReplyMessageParameters {
    const val KEY_REPLY_MESSAGE_DATA = "net.evvotec.sip.ui.service.messaging.KEY_REPLY_MESSAGE_DATA"
}

fun Data.getSerializable(key: String): Serializable? {
    val bytes = getByteArray(key) ?: return null
    // A missing key gives null; the cast also lets a stored null through.
    return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as Serializable? }
}

fun Data.Builder.putSerializable(key: String, value: Serializable): Data.Builder {
    val output = ByteArrayOutputStream()
    ObjectOutputStream(output).use { it.writeObject(value) }
    return putByteArray(key, output.toByteArray())
}
