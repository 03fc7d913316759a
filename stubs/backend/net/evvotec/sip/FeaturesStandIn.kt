package net.evvotec.sip

import java.net.URL
import org.json.JSONObject

/**
 * Stand-in for the user's licensed features on the sign-in stand-in's server: it answers the features that the
 * account stand-in answers, with the features named in [switched] (`group.feature`, e.g. `voice.fmfm`) switched on or off.
 */
class FeaturesStandIn(signIn: SignInStandIn, vararg switched: Pair<String, Boolean>) {
    init {
        val features = JSONObject(URL(signIn.url + FEATURES).readText())
        for ((name, enabled) in switched) {
            val (group, feature) = name.split('.')
            features.getJSONObject("features").getJSONObject(group).getJSONObject("features")
                .put(feature, JSONObject().put("enabled", enabled))
        }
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
