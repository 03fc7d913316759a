package net.evvotec.sip

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.CountDownLatch
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionCreationListener
import org.jivesoftware.smack.XMPPConnectionRegistry
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.iqregister.AccountManager
import org.junit.rules.ExternalResource
import org.jxmpp.jid.parts.Localpart

/**
 * The chat server the tests talk to: Debian's prosody on loopback, started with
 * stubs/chat-server/prosody.cfg.lua (by .ci/run). Its XMPP domain is the presence server's host,
 * as the app uses it; accounts are registered in-band. The JVM is made to trust the server's test certificate.
 */
object ChatServer {
    const val DOMAIN = "localhost"

    /** The test certificate for localhost (stubs/chat-server, on the test classpath as /prosody), which the JVM trusts. */
    val certificate: Certificate = ChatServer::class.java.getResourceAsStream("/prosody/localhost.crt")!!
        .use { CertificateFactory.getInstance("X.509").generateCertificate(it) }

    init {
        val trustStore = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("chat-server", certificate) }
        val file = File.createTempFile("chat-server", ".p12").apply { deleteOnExit() }
        file.outputStream().use { trustStore.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    private fun connection(user: String? = null, password: String? = null): XMPPTCPConnection {
        val config = XMPPTCPConnectionConfiguration.builder()
            .setXmppDomain(DOMAIN).setHost("localhost").setPort(5222)
            .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
        if (user != null) config.setUsernameAndPassword(user, password)
        return XMPPTCPConnection(config.build()).apply { connect() }
    }

    /** Registers [user] with [password] on the server. */
    fun register(user: String, password: String) {
        val connection = connection()
        try {
            AccountManager.getInstance(connection).createAccount(Localpart.from(user), password)
        } finally {
            connection.disconnect()
        }
    }

    /** Registers [user] with the chat token that the signed-in app holds, as the company server knows it. */
    fun registerAppUser(user: String) =
        register(user, CallScapeApp.appComponent.tokenProvider().observeToken("auth.ips").blockingFirst().get().accessToken)

    /** A colleague's client ([peer]), signed in for the test class that holds it as a class rule. */
    class Colleague : ExternalResource() {
        lateinit var peer: XMPPTCPConnection

        override fun before() {
            peer = signIn("p${System.nanoTime()}")
        }

        override fun after() = peer.disconnect()
    }

    /**
     * Relays the upload service's links (prosody's file share, http://localhost:5280/file_share/) from [signIn]'s
     * server, where the app's API setting sends every call that carries a full URL: the PUT of a file with its
     * authorization, and its GET.
     */
    fun relayUploads(signIn: SignInStandIn) {
        signIn.server.createContext("/file_share/") { exchange ->
            val upload = URL("http://localhost:5280${exchange.requestURI}").openConnection() as HttpURLConnection
            upload.requestMethod = exchange.requestMethod
            exchange.requestHeaders.getFirst("Authorization")?.let { upload.setRequestProperty("Authorization", it) }
            if (exchange.requestMethod == "PUT") upload.apply { doOutput = true }.outputStream.use { exchange.requestBody.copyTo(it) }
            val body = (if (upload.responseCode < 400) upload.inputStream else upload.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
            exchange.sendResponseHeaders(upload.responseCode, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    /**
     * Runs [signIn] and waits until the chat connection that the app opens meanwhile has sent its presence: only
     * then does a text sent to the user reach the app (the server keeps one for a user who is not online in the
     * archive only).
     */
    fun <T> awaitAppOnline(signIn: () -> T): T {
        val online = CountDownLatch(1)
        val listener = ConnectionCreationListener { it.addStanzaSendingListener({ online.countDown() }, StanzaTypeFilter.PRESENCE) }
        XMPPConnectionRegistry.addConnectionCreationListener(listener)
        try {
            return signIn().also { AppDriver.awaitNotNull { Unit.takeIf { online.count == 0L } } }
        } finally {
            XMPPConnectionRegistry.removeConnectionCreationListener(listener)
        }
    }

    /** Registers [user] and signs in as that user, as a second client would. */
    fun signIn(user: String, password: String = "secret"): XMPPTCPConnection {
        register(user, password)
        return connection(user, password).apply { login() }
    }
}
