package net.evvotec.sip

import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the voicemail settings part of the voice API, on the sign-in stand-in's server: it keeps the
 * user's voicemail settings (PIN, greeting, transcription, e-mail notification addresses and attachments),
 * answers them on GET, changes them from what the app posts and answers the settings as they then are; resetting
 * the greeting goes back to the default one and uploading one makes it the custom greeting.
 */
class VoicemailSettingsApiStandIn(private val signIn: SignInStandIn) {
    /** The user's voicemail settings as the server keeps them. */
    @Volatile
    var settings: JSONObject = JSONObject().put("pin", "1234").put("hasCustomGreeting", false)
        .put("isTranscriptionPermitted", true).put("enableTranscription", false)
        .put("receiveEmailNotifications", true).put("emails", JSONArray(listOf("user@example.com")))
        .put("includeVoiceMail", false)
        private set

    /** How many times the app posted a new PIN. */
    @Volatile
    var pinsPosted = 0
        private set

    init {
        signIn.server.createContext("$VOICEMAILS/getUserSettingsInfo") { exchange ->
            exchange.requestBody.readBytes()
            signIn.send(exchange, 200, settings.toString())
        }
        signIn.server.createContext("$VOICEMAILS/updateUserSettingsInfo") { exchange ->
            val update = JSONObject(exchange.requestBody.readBytes().decodeToString())
            val changed = JSONObject(settings.toString())
            for (key in listOf("enableTranscription", "receiveEmailNotifications", "emails", "includeVoiceMail")) {
                if (update.has(key)) changed.put(key, update.get(key))
            }
            settings = changed
            signIn.send(exchange, 200, changed.toString())
        }
        signIn.server.createContext("$VOICEMAILS/resetGreeting") { exchange ->
            exchange.requestBody.readBytes()
            settings = JSONObject(settings.toString()).put("hasCustomGreeting", false)
            signIn.send(exchange, 200, "{}")
        }
        signIn.server.createContext("$VOICEMAILS/uploadGreeting") { exchange ->
            exchange.requestBody.readBytes()
            settings = JSONObject(settings.toString()).put("hasCustomGreeting", true)
            signIn.send(exchange, 200, "{}")
        }
        signIn.server.createContext("$VOICEMAILS/resetPin") { exchange ->
            val pin = JSONObject(exchange.requestBody.readBytes().decodeToString()).getString("pin")
            settings = JSONObject(settings.toString()).put("pin", pin)
            pinsPosted++
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
    }

    private companion object {
        const val VOICEMAILS = "/legacy/voice/voiceMails"
    }
}
