/*
 * Keeps the meeting's end-to-end encryption key and salt in one nullable state flow and exposes
 * views derived from it. enableE2ee, verifyE2eeKey and disableE2ee each send a node request over
 * the socket with a 10000 ms timeout, turn a false result into a key-validation error, and write
 * the new state on success. bindScope launches collectors in the given scope that reset the key
 * when a new salt arrives from the join info or an "e2ee-enabled" event, and clear key and salt on
 * "e2ee-disabled". Every state change that drops the key also clears the peer factory's room
 * token, while enable and verify set it to the new key.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer

import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.event.NodeResult
import net.evvotec.anymeeting.janus.data.model.node.message.e2ee.RequestE2eeDisable
import net.evvotec.anymeeting.janus.data.model.node.message.e2ee.RequestE2eeEnable
import net.evvotec.anymeeting.janus.data.model.node.message.e2ee.RequestE2eeVerify
import net.evvotec.anymeeting.janus.data.model.settings.CryptoInfo
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.util.emitRequestErrors
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion

internal class E2eeManager(
    private val socketConnection: SocketConnection,
    private val rtcPeerFactory: IRtcPeerFactory
) : IE2eeManager {

    /**
     * Null means no salt, key or disable has been seen yet; observeE2eeState skips that value.
     */
    private val stateFlow = MutableStateFlow<E2eeState?>(null)

    /**
     * Skips the initial null, so observers see nothing until a salt, key or disable has been
     * stored.
     */
    private val nonNullStateFlow = stateFlow.mapNotNull { it }
    private val keyFlow = stateFlow.map { it?.key }
    private val enabledFlow =
        socketConnection.janusConnectionInfo.map { it?.e2eeAvailable ?: true }
    private val initialCountFlow =
        socketConnection.janusConnectionInfo.map { it?.e2eeMaxUsers }
    /**
     * Before any state is stored, both this and hasKeyFlow report false.
     */
    private val hasSaltFlow = stateFlow.map { it?.salt != null }
    private val hasKeyFlow = stateFlow.map { it?.key != null }

    override fun observeE2eeAvailable(): Flow<Boolean> = enabledFlow

    /**
     * Peers are ignored; encryption reaches them only through the room token on rtcPeerFactory.
     */
    override fun updatePeers(peers: List<IManager>) = Unit

    override fun observeE2eeMaxUsers(): Flow<Int?> = initialCountFlow

    override suspend fun disableE2ee() {
        // Disabling carries no crypto payload.
        val request = RequestE2eeDisable("client-event", "disable-meeting-encryption", null)
        val requestFlow: Flow<NodeResult> = try {
            // A failed serializer lookup becomes a SocketException with code 0, and the outer
            // catch sends any exception from lookup or sending to errorFlow instead of throwing
            // from this method.
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer<NodeResult>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            socketConnection.sendRequest(request, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        requestFlow
            .catchValidationErrors()
            .filter { it.result }
            .onEach {
                // The reset happens only when no state exists or a salt is stored. Example: (k, s)
                // becomes (null, null) with the token cleared, while (k, null) is kept unchanged.
                stateFlow.update { current ->
                    if (current == null || current.salt != null) {
                        rtcPeerFactory.setRoomToken(null)
                        E2eeState(null, null)
                    } else {
                        current
                    }
                }
            }
            .collect()
    }

    /**
     * A response whose result is false is turned into a KEY_VALIDATION RequestError before the
     * flow passes through emitRequestErrors with the Janus messages and UNKNOWN.
     */
    fun Flow<NodeResult>.catchValidationErrors(): Flow<NodeResult> {
        return this.onEach {
            if (!it.result) throw RequestError(RequestError.Type.KEY_VALIDATION)
        }.emitRequestErrors(socketConnection.janusMessages, RequestError.Type.UNKNOWN)
    }

    override fun observeE2eeKey(): Flow<String?> = keyFlow

    override suspend fun enableE2ee(key: String, salt: String) {
        // When no room URL can be built from key and salt, nothing is sent and the state stays as
        // it is.
        val url = rtcPeerFactory.buildRoomUrl(key, salt) ?: return
        val request = RequestE2eeEnable(
            "client-event",
            "enable-meeting-encryption",
            RequestE2eeEnable.CryptoSaltAndHash(url, salt)
        )
        val requestFlow: Flow<NodeResult> = try {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer<NodeResult>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            socketConnection.sendRequest(request, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        requestFlow
            .catchValidationErrors()
            .onEach {
                // Runs for each response that passed validation; stores the key and salt just sent
                // and hands the key to the peer factory as room token.
                stateFlow.update {
                    val state = E2eeState(key, salt)
                    rtcPeerFactory.setRoomToken(state.key)
                    state
                }
            }
            .collect()
    }

    override suspend fun verifyE2eeKey(key: String) {
        // The salt is read once here and reused for both the URL and the stored state, so the
        // state written on success carries this salt.
        val loadState = stateFlow.value
        val url = rtcPeerFactory.buildRoomUrl(key, loadState?.salt) ?: return
        val request = RequestE2eeVerify(
            "client-event",
            "compare-meeting-crypto-key-hash",
            RequestE2eeVerify.CryptoKeyHash(url)
        )
        val requestFlow: Flow<NodeResult> = try {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer<NodeResult>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            socketConnection.sendRequest(request, serializer, 10000L)
        } catch (e: Exception) {
            errorFlow(e)
        }
        requestFlow
            .catchValidationErrors()
            .onEach {
                stateFlow.update {
                    val state = E2eeState(key, loadState?.salt)
                    rtcPeerFactory.setRoomToken(state.key)
                    state
                }
            }
            .collect()
    }

    override fun observeE2eeState(): Flow<E2eeState> = nonNullStateFlow

    override fun observeHasSalt(): Flow<Boolean> = hasSaltFlow

    override fun observeHasKey(): Flow<Boolean> = hasKeyFlow

    override fun bindScope(scope: CoroutineScope) {
        stateFlow.resetToCurrentOnCompletion().launchIn(scope)
        // store salt from join session, if we receive it
        socketConnection.janusConnectionInfo.onEach {
            // A missing connection info or payload yields a null salt. Example: (k, "a") with
            // incoming "b" becomes (null, "b") and the token is cleared; an unchanged salt keeps
            // the key. A null state with a null salt becomes (null, null), which makes
            // observeE2eeState emit.
            val salt = it?.sfuPayload?.meetingCryptoKeySalt
            stateFlow.update { current ->
                if (current == null || current.salt != salt) {
                    rtcPeerFactory.setRoomToken(null)
                    E2eeState(null, salt)
                } else {
                    current
                }
            }
        }.launchIn(scope)
        // store salt from node crypto event, if we receive it
        val eventFilter = NodeMessageFilter("e2ee-enabled")
        // The serializer lookup runs inside the flow builder, so a failure surfaces when the flow
        // is collected, not when bindScope runs.
        val cryptoFlow = flow {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer<CryptoInfo>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            emitAll(socketConnection.listenNodeEvent(serializer, eventFilter))
        }
        // skip the event a host caused with its own attendant id
        val cryptoAdminFlow = cryptoFlow.filter {
            // The node connection info is read on each event; events arriving while it is null are
            // dropped, and for non-hosts every event passes.
            val connectionInfo = socketConnection.nodeConnectionInfo.value
            connectionInfo != null && (!connectionInfo.isHost ||
                connectionInfo.attendantLoginInfo.attendantId.toString() != it.attendantId)
        }
        cryptoAdminFlow.onEach {
            // Same reset rule as the join-info collector: a different salt discards the key.
            val salt = it.salt
            stateFlow.update { current ->
                if (current == null || current.salt != salt) {
                    rtcPeerFactory.setRoomToken(null)
                    E2eeState(null, salt)
                } else {
                    current
                }
            }
        }.launchIn(scope)
        // reset key and salt if meeting ecryption disabled event received
        socketConnection.listenNodeMessages("e2ee-disabled").onEach {
            // Same rule as the disableE2ee update, applied when another participant's disable
            // reaches this client as a node message.
            stateFlow.update { current ->
                if (current == null || current.salt != null) {
                    rtcPeerFactory.setRoomToken(null)
                    E2eeState(null, null)
                } else {
                    current
                }
            }
        }.launchIn(scope)
    }
}
