package net.evvotec.sip

/**
 * Stand-in for the app-update API (`common/update/channels`), on the sign-in stand-in's server: it names the
 * user's update channel, and says for an app version on that channel whether an upgrade is mandatory, which it
 * is below [oldestSupportedVersion]. It replaces the account stand-in's plain answer on that path.
 */
class AppUpdateApiStandIn(private val signIn: SignInStandIn, private val oldestSupportedVersion: Int) {
    init {
        signIn.server.removeContext(CHANNELS)
        signIn.server.createContext(CHANNELS) { exchange ->
            exchange.requestBody.readBytes()
            val path = exchange.requestURI.path.removePrefix(CHANNELS).trim('/').split('/')
            val version = exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("appVersion=") }
                ?.substringAfter('=')?.substringBefore('.')?.toIntOrNull()
            when {
                path == listOf("") -> signIn.send(exchange, 200, """{"channel":"Stable"}""")
                path == listOf("stable", "android", "status") && version != null ->
                    signIn.send(exchange, 200, """{"channel":"Stable","mandatory":${version < oldestSupportedVersion}}""")
                else -> signIn.send(exchange, 404, "{}")
            }
        }
    }

    private companion object {
        const val CHANNELS = "/legacy/common/update/channels"
    }
}
