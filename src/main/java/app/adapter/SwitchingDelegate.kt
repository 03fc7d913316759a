package app.adapter

import io.reactivex.rxjava3.functions.Consumer
import app.callbacks.LambdaDispatcher
import net.evvotec.sip.data.datasource.xmpp.XmppDebugger
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionFactory
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.ui.component.adapters.callhistory.CallHistoryAdapter
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.Logger
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.debugger.SmackDebugger
import org.jivesoftware.smack.debugger.SmackDebuggerFactory
import org.json.JSONException

/**
 * Shared callback implementation; [type] selects which behaviour is run on [target].
 *
 * The app creates types 3 (LoginInteractor's login error log) and 4 (the account repository's
 * createAccount), both through [accept]; [create] (the XMPP debugger factory) and [c] (throwable logging)
 * are the app's own too. The build had merged in library callbacks, left out here with the
 * interfaces only they served: Pendo's (w2/x2 r.c, d6.e, the Flutter screen manager of type 1, the
 * Rhino ContextAction of types 28 and else), Firebase's (app check 16, remote config fetch, session
 * reporting 19, Crashlytics 20 and its deferred proxies 17, sessions' GDT logger, datatransport's
 * SynchronizationGuard 9 to 12 and Transformer), media3's (FLAC seek converter, MP4 track, analytics
 * listener event), Guava's graph functions (14, 15), Coil's (24), Material's BottomSheetDragHandleView
 * accessibility command and Compose's TextFieldState listener.
 */
class SwitchingDelegate(
    private val target: Any?,
    private val type: Int,
) : SmackDebuggerFactory, Consumer<Any> {

    @Throws(JSONException::class)
    override fun accept(o: Any) {
        // Type 3 is a special case. Every other type needs a non-null Token, or the cast throws.
        when (type) {
            3 -> (target as LoginInteractor).logger.logThrowableWithObject(
                o as Throwable?,
                "[performLogin() failed]", null
            )

            else -> (target as IAccountRepository).createAccount(o as Token)
        }
    }

    override fun create(connection: XMPPConnection): SmackDebugger {
        (target as XmppConnectionFactory).appConfigRepository.javaClass
        // The debugger is always created with false, whatever the factory holds.
        return XmppDebugger(connection, false)
    }

    fun c(o: Any?) {
        when (type) {
            // Types 25 and 26 are special cases. Any other type logs o as a Throwable through
            // target.
            25 -> ((target as CallHistoryAdapter).loggerDelegate.value as ILogger).logThrowable(o as Throwable, null)
            26 -> (target as LambdaDispatcher).invoke(o)
            else -> (target as Logger).logThrowable(o as Throwable, null)
        }
    }
}
