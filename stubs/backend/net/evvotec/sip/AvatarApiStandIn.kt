package net.evvotec.sip

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the user's avatar backend (common avatars, on the legacy API) on the sign-in stand-in's server:
 * it answers the upload permission from [canEditAvatar] and keeps the avatar images the user uploads.
 */
class AvatarApiStandIn(private val signIn: SignInStandIn) {
    /** Whether the user may upload an avatar. */
    @Volatile
    var canEditAvatar = true

    /** The avatar images uploaded, as sent. */
    val avatars = CopyOnWriteArrayList<ByteArray>()

    init {
        signIn.server.createContext("/legacy/common/avatars") { exchange ->
            val body = exchange.requestBody.readBytes()
            if (exchange.requestMethod == "POST") avatars += body
            signIn.send(exchange, 200, """{"canEditAvatar":$canEditAvatar}""")
        }
    }
}
