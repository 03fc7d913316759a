package app.adapter

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import org.json.JSONException

/**
 * Shared callback implementation; [type] selects which behaviour is run on [target].
 *
 * The app creates types 3 (LoginInteractor's login error log) and 4 (the account repository's
 * storeToken), both through [accept]. An XMPP debugger factory (an XmppDebugger that exists
 * nowhere; XmppConnectionFactory now sets its own) and a throwable logger for types 25 and 26, which
 * nothing creates, are left out. The build had merged in library callbacks, left out here with the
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
) : Consumer<Any> {

    @Throws(JSONException::class)
    override fun accept(o: Any) {
        // Type 3 is a special case. Every other type needs a non-null Token, or the cast throws.
        when (type) {
            3 -> (target as LoginInteractor).logger.logThrowableWithObject(
                o as Throwable,
                "[performLogin() failed]", null
            )

            else -> (target as IAccountRepository).storeToken(o as Token)
        }
    }
}
