package app.background.tasks

import android.content.Intent
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.Callable
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMobileRepoDelegate
import net.evvotec.sip.domain.model.messaging.MessageMention
import net.evvotec.sip.utils.io.IOUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Runs one of several background jobs, selected by [kind], on [target] with [argument].
 * The app creates kinds 13 (the stream constructor below), 14 and 16. The build had merged in
 * further jobs (0 to 12, 15, 17 to 23, with 2 and 3 from Firebase Remote Config) whose classes no
 * longer create them; they are left out, so those kinds fall to the else branch.
 */
class BackgroundTaskCallable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Callable<Any?> {

    /** Kind 13 copies input to output and closes both. */
    constructor(input: InputStream, output: FileOutputStream) : this(13, input, output)

    /**
     * Casts to generic types such as List<String> are unchecked, so a wrong argument type fails
     * only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        // Any other kind, including negative values, falls through to the mention check:
        // true when any mention's jid equals the argument.
        return when (kind) {
            13 -> {
                val buffer = ByteArray(8 * 1024)
                val input = target as InputStream
                val output = argument as FileOutputStream
                try {
                    var bytesRead = input.read(buffer)
                    // read returns -1 only at end of stream. A count of 0 writes nothing and the loop
                    // continues.
                    while (bytesRead != -1) {
                        output.write(buffer, 0, bytesRead)
                        bytesRead = input.read(buffer)
                    }
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still lets
                    // the output be closed.
                    try {
                        input.close()
                    } catch (e: Exception) {
                        IOUtils.logger.error(e, null)
                    }
                    try {
                        output.close()
                    } catch (e: Exception) {
                        // closing errors of the output are ignored
                    }
                }
                Unit
            }
            14 -> {
                val delegate = target as ContactMobileRepoDelegate
                val contactData = delegate.androidPhoneBookStorage.getContactsByIds(argument as Collection<Nothing>)
                delegate.mapper.toContacts(contactData)
            }
            16 -> {
                val intent = target as Intent?
                val action = intent?.action
                var text = ""
                // Any other action, or a null intent, yields an empty string.
                if (intent != null
                    && (action == "android.intent.action.SEND" || action == "android.intent.action.SEND_MULTIPLE")
                ) {
                    val parts = ArrayList<String>()
                    if (intent.type == "text/plain") {
                        val extraText = intent.getStringExtra("android.intent.extra.TEXT") ?: ""
                        val subject = intent.getStringExtra("android.intent.extra.SUBJECT") ?: ""
                        val builder = StringBuilder()
                        // A shared link is prefixed with its subject
                        if (subject.isNotEmpty() && extraText.toHttpUrlOrNull() != null) {
                            builder.append(subject)
                            builder.append('\n')
                            builder.append(extraText)
                        } else if (extraText.isNotEmpty()) {
                            builder.append(extraText)
                        } else if (subject.isNotEmpty()) {
                            builder.append(subject)
                        }
                        // The plain text part is added even when both extras are empty, giving an
                        // empty string.
                        parts.add(builder.toString())
                    } else {
                        val clipData = intent.clipData
                        if (clipData != null && clipData.itemCount > 0) {
                            val itemCount = clipData.itemCount
                            for (i in 0 until itemCount) {
                                val itemText = clipData.getItemAt(i).text
                                // Blank clip items are dropped, so the result can be empty even
                                // with items present.
                                if (itemText != null && !itemText.isBlank()) {
                                    parts.add(itemText.toString())
                                }
                            }
                        }
                    }
                    // Parts are joined with ", ". Two clip items "a" and "b" give "a, b".
                    text = parts.joinToString()
                }
                text
            }
            else -> {
                (target as Collection<MessageMention>).any({ it.jid == argument as String })
            }
        }
    }
}
