package net.evvotec.sip

import java.net.URL
import org.json.JSONObject

/**
 * Stand-in for the licensed features of a user whose company sends group MMS from Android: it answers the features that
 * the account stand-in answers, with chat messaging's groupMms feature and its groupMmsSendingAndroid feature on.
 */
class GroupMmsFeaturesStandIn(signIn: SignInStandIn) {
    init {
        val features = JSONObject(URL(signIn.url + FEATURES).readText())
        features.getJSONObject("features").getJSONObject("chat").getJSONObject("features").getJSONObject("messaging")
            .getJSONObject("features").put("groupMms", JSONObject().put("enabled", true)
                .put("features", JSONObject().put("groupMmsSendingAndroid", JSONObject().put("enabled", true))))
        signIn.server.removeContext(FEATURES)
        signIn.server.createContext(FEATURES) { exchange ->
            exchange.requestBody.readBytes()
            signIn.send(exchange, 200, features.toString())
        }
    }

    private companion object {
        const val FEATURES = "/user-profile/v1/features"
    }
}
