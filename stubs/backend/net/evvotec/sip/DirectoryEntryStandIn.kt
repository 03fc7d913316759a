package net.evvotec.sip

/**
 * Stand-in for the signed-in user's own directory entry (`/address-book/v3/contacts/<id>`) with the user's email
 * address, which the meetings module takes as the host's email; [AccountApiStandIn] answers the other account
 * calls and the same entry without an email. The entry is made from the sign-in name as [AccountApiStandIn] makes it.
 */
class DirectoryEntryStandIn(private val signIn: SignInStandIn, name: String) {
    init {
        val id = AccountApiStandIn.directoryId(name)
        signIn.server.createContext("/address-book/v3/contacts/$id") { exchange ->
            exchange.requestBody.readBytes()
            if (exchange.requestURI.path != "/address-book/v3/contacts/$id" || signIn.userName != name) {
                return@createContext signIn.send(exchange, 404, "{}")
            }
            signIn.send(exchange, 200,
                """{"id":"$id","type":"hpbx.user","displayName":"${name.substringBefore('@')}","email":"$name","phoneNumbers":[],
                   "pbx":{"enabled":true,"extension":"1001"},
                   "messaging":{"enabled":true,"jid":"${AccountApiStandIn.userName(name)}@${name.substringAfter('@', "example.com")}"}}""")
        }
    }
}
