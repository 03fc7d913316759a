package net.evvotec.sip

import com.sun.net.httpserver.HttpExchange
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the account API the main screen calls after sign-in, on the sign-in stand-in's server: it keeps
 * the signed-in user's record (directory id, chat address, extension, SIP credentials), made from the sign-in
 * name, and answers from it: account configuration, the user's directory entry, features, caller id, SIP
 * provisioning, and empty lists for the user's private contacts and hunt groups. Voicemail counters, the
 * update channel and the contact-center check answer as for a new account.
 */
class AccountApiStandIn(private val signIn: SignInStandIn) {
    private class User(name: String) {
        val id = directoryId(name)
        val domain = ChatServer.DOMAIN
        val jid = "${userName(name)}@$domain"
        val extension = "1001"
        val sipPassword = UUID.randomUUID().toString()
        val displayName = name.substringBefore('@')
    }

    private val users = ConcurrentHashMap<String, User>()

    private val user: User
        get() = users.computeIfAbsent(signIn.userName ?: error("nobody has signed in"), ::User)

    init {
        fun get(path: String, body: () -> String) = signIn.server.createContext(path) { exchange ->
            exchange.requestBody.readBytes()
            signIn.send(exchange, 200, body())
        }
        get("/legacy/common/settings/getUserAccountConfiguration") {
            """{"identity":"${user.id}","isUnite":true,"emergencyNumbers":["911"],"webRtcEnabled":false,
               "smsEnabled":true,"countryCode":"US","extensionLength":4,
               "presenceServerSettings":{"userName":"${user.jid}","server":"localhost","port":5222,
               "xmppPort":5222,"webSocketPort":5280}}"""
        }
        signIn.server.createContext("/address-book/v3/contacts/") { exchange -> contact(exchange) }
        get("/user-profile/v1/features") { FEATURES }
        get("/voice/v2/users/_me/properties/caller-id") {
            """{"type":"user","name":"${user.displayName}","phoneNumber":"${user.extension}"}"""
        }
        get("/voice/hunt-groups") { """{"huntGroups":[]}""" }
        get("/contacts-storage/v2.1/private-contacts") { "[]" }
        get("/legacy/voice/voiceMails/getVoiceMailUsage") { """{"usedPercent":0}""" }
        get("/legacy/voice/voiceMails/getTotalUnread") { """{"total":0}""" }
        get("/legacy/common/update/channels") { """{"channel":"Stable","mandatory":false}""" }
        get("/PublicAPI/ContactCenter/UniteClient/api/v2/client") {
            """{"popID":"","hasContactCenter":false,"clientID":""}"""
        }
        get("/legacy/voice/users/getProvisioningUrl") { "\"${signIn.url}/provisioning/${user.id}.json\"" }
        get("/provisioning/") {
            """{"username":"${user.extension}","password":"${user.sipPassword}","sipProxy":"localhost",
               "sipPort":5060,"sipTransport":"UDPOnly","resyncPeriod":3600,"srtp":false,
               "displayName":"${user.displayName}","codecOrder":[0,8],"codecOrder3G":[0,8],
               "registerExpires":300,"version":"1"}"""
        }
        signIn.server.createContext("/voice/v2/devices/_me/silent-mode") { exchange -> signIn.authorized(exchange) }
        signIn.server.createContext("/legacy/voice/users/deleteDevice") { exchange -> signIn.authorized(exchange) }
    }

    /** The user's own directory entry: "_me" gives its id, the id gives the entry with the chat address. */
    private fun contact(exchange: HttpExchange) {
        exchange.requestBody.readBytes()
        val user = user
        when (exchange.requestURI.path.substringAfterLast('/')) {
            "_me" -> signIn.send(exchange, 200, """{"id":"${user.id}"}""")
            user.id -> signIn.send(exchange, 200,
                """{"id":"${user.id}","type":"hpbx.user","displayName":"${user.displayName}","phoneNumbers":[],
                   "pbx":{"enabled":true,"extension":"${user.extension}"},
                   "messaging":{"enabled":true,"jid":"${user.jid}"}}""")
            else -> signIn.send(exchange, 404, "{}")
        }
    }

    companion object {
        /** The user's name in the directory, made from the sign-in name. */
        fun userName(signInName: String) = signInName.substringBefore('@').filter { it.isLetterOrDigit() }.ifEmpty { "user" }

        /** The user's directory id (identity), as the backend gives it: Base64 of the user's name and domain. */
        fun directoryId(signInName: String): String =
            Base64.getEncoder().encodeToString("${userName(signInName)}@${ChatServer.DOMAIN}".toByteArray())

        private const val FEATURES = """{"features":{
            "voice":{"enabled":true,"features":{"externalCalling":{"enabled":true},"fmfm":{"enabled":true},
              "callForwarding":{"enabled":true},"callBlockingForAndroid":{"enabled":true},"reportSpam":{"enabled":false},
              "callThroughForAndroid":{"enabled":false},"ccTeleagentForAndroid":{"enabled":false},
              "emergencyCalling":{"enabled":true}}},
            "voicemail":{"enabled":true,"features":{"emailNotification":{"enabled":true},"voiceTranscription":{"enabled":true}}},
            "chat":{"enabled":true,"features":{"messaging":{"enabled":true,"features":{"instant":{"enabled":true},
              "sms":{"enabled":true},"groupMms":{"enabled":false}}},"markAsUnread":{"enabled":true}}},
            "meetings":{"enabled":true,"features":{"calendarPanel":{"enabled":true}}},
            "settings":{"enabled":true,"features":{"emergencyAddressModal":{"enabled":false},
              "outboundCallerIdFormAvailable":{"enabled":true}}},
            "callHistory":{"enabled":true,"features":{"huntGroupForAndroid":{"enabled":true}}},
            "popup":{"enabled":false}}}"""
    }
}
