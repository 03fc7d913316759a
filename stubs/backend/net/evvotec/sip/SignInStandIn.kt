package net.evvotec.sip

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the sign-in (STS) service and the account API calls that sign-in makes, on this machine:
 * the authorize page issues a one-time code by redirecting to the app's redirect URI, the token endpoints
 * exchange that code (or a refresh token, or the STS token for an API scope) for new tokens, and the
 * client-instance and SIP-device registrations are accepted. It serves no other part of the backend.
 */
class SignInStandIn : AutoCloseable {
    internal val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val codes = ConcurrentHashMap.newKeySet<String>()
    private val refreshTokens = ConcurrentHashMap.newKeySet<String>()
    private val accessTokens = ConcurrentHashMap.newKeySet<String>()

    /** The sign-in name given on the authorize page (its login hint), once someone has signed in. */
    @Volatile
    var userName: String? = null
        private set

    /** Base address that the app's API base-URL setting points at. */
    val url: String get() = "http://localhost:${server.address.port}"

    init {
        server.createContext("/user/connect/authorize") { exchange ->
            val query = form(exchange.requestURI.rawQuery)
            userName = query["login_hint"]
            val code = UUID.randomUUID().toString().also { codes += it }
            exchange.responseHeaders.add("Location", "${query["redirect_uri"]}?code=$code&state=${query["state"]}")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        server.createContext("/user/connect/token") { exchange ->
            val request = form(exchange.requestBody.readBytes().decodeToString())
            val granted = when (request["grant_type"]) {
                "authorization_code" -> codes.remove(request["code"])
                "refresh_token" -> refreshTokens.remove(request["refresh_token"])
                else -> false
            }
            if (granted) issueToken(exchange) else send(exchange, 400, """{"error":"invalid_grant"}""")
        }
        // The API scopes are issued against an STS access token this service gave out.
        server.createContext("/auth/connect/token") { exchange ->
            val request = form(exchange.requestBody.readBytes().decodeToString())
            if (request.values.any { it in accessTokens }) issueToken(exchange)
            else send(exchange, 401, """{"error":"invalid_client"}""")
        }
        server.createContext("/common/client-instances/") { exchange -> authorized(exchange) }
        server.createContext("/voice/sip-devices") { exchange -> authorized(exchange) }
        server.start()
    }

    private fun issueToken(exchange: HttpExchange) {
        val access = UUID.randomUUID().toString().also { accessTokens += it }
        val refresh = UUID.randomUUID().toString().also { refreshTokens += it }
        // The chat (IPS) token is the user's password on the chat server.
        val chat = UUID.randomUUID().toString().also { accessTokens += it }
        send(exchange, 200, """{"access_token":"$access","refresh_token":"$refresh","expires_in":3600,"token_type":"Bearer",
            |"ipsToken":"$chat","ipsTokenTtl":3600}""".trimMargin())
    }

    /** Revokes every refresh token given out, as the service's administrator does: the next refresh is refused. */
    fun revokeRefreshTokens() = refreshTokens.clear()

    internal fun authorized(exchange: HttpExchange) {
        exchange.requestBody.readBytes()
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (bearer in accessTokens) {
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        } else {
            send(exchange, 401, "{}")
        }
    }

    internal fun send(exchange: HttpExchange, status: Int, json: String) {
        val body = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    internal fun form(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    override fun close() = server.stop(0)
}
