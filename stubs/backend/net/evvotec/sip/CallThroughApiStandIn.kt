package net.evvotec.sip

import org.json.JSONObject

/**
 * Stand-in for the backend's call-through (calling over the cellular carrier) parts, on the sign-in stand-in's
 * server: the user's licences with call-through for Android on, the user's directory entry with the company
 * number (DID) that call-through dials, and the device's PSTN settings (POST v2/devices/_me/pstn), which it keeps.
 * It replaces the account stand-in's answers on the features and directory paths.
 */
class CallThroughApiStandIn(private val signIn: SignInStandIn, val didNumber: String = "+15550199") {
    /** The PSTN settings the app last sent: the user's mobile number and whether calls go over the carrier. */
    @Volatile
    var pstnSettings: JSONObject? = null
        private set

    private val userId get() = AccountApiStandIn.directoryId(signIn.userName.orEmpty())

    init {
        signIn.server.removeContext(FEATURES_PATH)
        signIn.server.createContext(FEATURES_PATH) { exchange ->
            exchange.requestBody.readBytes()
            signIn.send(exchange, 200, FEATURES)
        }
        signIn.server.removeContext(CONTACTS_PATH)
        signIn.server.createContext(CONTACTS_PATH) { exchange ->
            exchange.requestBody.readBytes()
            val name = signIn.userName.orEmpty().substringBefore('@')
            when (exchange.requestURI.path.substringAfterLast('/')) {
                "_me" -> signIn.send(exchange, 200, """{"id":"$userId"}""")
                userId -> signIn.send(exchange, 200,
                    """{"id":"$userId","type":"hpbx.user","displayName":"$name",
                       "phoneNumbers":[{"type":"pbxPhone","number":"$didNumber"}],
                       "pbx":{"enabled":true,"extension":"1001"},
                       "messaging":{"enabled":true,"jid":"${AccountApiStandIn.userName(signIn.userName.orEmpty())}@${signIn.userName.orEmpty().substringAfter('@', "example.com")}"}}""")
                else -> signIn.send(exchange, 404, "{}")
            }
        }
        signIn.server.createContext("/voice/v2/devices/_me/pstn") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            signIn.authorized(exchange)
            if (exchange.responseCode == 204) pstnSettings = JSONObject(body)
        }
    }

    private companion object {
        const val FEATURES_PATH = "/user-profile/v1/features"
        const val CONTACTS_PATH = "/address-book/v3/contacts/"
        const val FEATURES = """{"features":{
            "voice":{"enabled":true,"features":{"externalCalling":{"enabled":true},"fmfm":{"enabled":true},
              "callForwarding":{"enabled":true},"callBlockingForAndroid":{"enabled":true},"reportSpam":{"enabled":false},
              "callThroughForAndroid":{"enabled":true},"ccTeleagentForAndroid":{"enabled":false},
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
