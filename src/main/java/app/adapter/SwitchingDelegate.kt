package app.adapter

import android.view.View
import androidx.compose.foundation.text.input.TextFieldState
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import coil.compose.g
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.base.Function
import com.google.common.graph.EndpointPair
import com.google.common.graph.Network
import com.google.common.graph.ValueGraph
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import external.sdk.pendo.io.mozilla.javascript.Context
import external.sdk.pendo.io.mozilla.javascript.ContextAction
import external.sdk.pendo.io.mozilla.javascript.JavaAdapter
import external.sdk.pendo.io.mozilla.javascript.Script
import external.sdk.pendo.io.mozilla.javascript.tools.shell.Global
import io.reactivex.rxjava3.functions.Consumer
import java.util.Objects
import java.util.concurrent.CountDownLatch
import app.callbacks.LambdaDispatcher
import net.evvotec.sip.data.datasource.xmpp.XmppDebugger
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionFactory
import net.evvotec.sip.domain.interactors.login.LoginInteractor
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.ui.component.adapters.callhistory.CallHistoryAdapter
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.Logger
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.debugger.SmackDebugger
import org.jivesoftware.smack.debugger.SmackDebuggerFactory
import org.json.JSONException
import rx.functions.Action1
import sdk.pendo.io.d6.e
import sdk.pendo.io.sdk.flutter.FlutterScreenManager
import sdk.pendo.io.w2.r
import sdk.pendo.io.x2.b

/**
 * Shared callback implementation; [type] selects which behaviour is run on [target].
 */
class SwitchingDelegate(
    private val target: Any?,
    private val type: Int,
) : SmackDebuggerFactory, e, r.c, Consumer<Any?>,
    TextFieldState.NotifyImeListener,
    ListenerSet.Event<Any?>, BinarySearchSeeker.SeekTimestampConverter, Function<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, SuccessContinuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Transformer<Any?, Any?>, Action1<Any?>,
    ContextAction {

    /**
     * The EventTime argument is ignored. The list becomes target and the type is fixed at 6.
     */
    constructor(time: AnalyticsListener.EventTime, list: List<*>) : this(list, 6)

    /**
     * Ignores type. target must be an r, or this throws.
     */
    override fun a(e1: sdk.pendo.io.w2.e): r {
        return b.c(target as r, e1)
    }

    /**
     * Type 16 goes to the app-check path. Every other type treats target as a FetchResponse.
     */
    override fun then(`object`: Any?): Task<Any?> {
        return when (type) {
            16 -> {
                DefaultFirebaseAppCheck.c(target as DefaultFirebaseAppCheck?, `object` as AppCheckToken?)
            }

            else -> {
                ConfigFetchHandler.b(
                    target as ConfigFetchHandler.FetchResponse?,
                    `object` as ConfigContainer?
                )
            }
        }
    }

    /**
     * Types 19 and 20 are special cases. Every other type expects target to be a Runnable.
     */
    override fun then(task: Task<Any?>): Any? {
        when (type) {
            19 -> {
                return SessionReportingCoordinator.b(
                    target as SessionReportingCoordinator?,
                    task
                )
            }

            20 -> {
                return Utils.a(target as CountDownLatch?, task)
            }

            else -> {
                return CrashlyticsWorker.a(target as Runnable?, task)
            }
        }
    }

    /**
     * The product l * metadata.e is formed before dividing by 1,000,000, so no fraction is lost
     * until the end. Very large l can overflow Long, though. With e = 10 and l = 3,000,000 the
     * value is 30, then passed to Util.k with 0 and metadata.j - 1.
     */
    override fun a(l: Long): Long {
        val metadata = target as FlacStreamMetadata
        return Util.k(
            l * metadata.e / 1000000L,
            0L,
            metadata.j - 1L
        )
    }

    override fun P(): Any? {
        when (type) {
            9 -> {
                return (target as ClientHealthMetricsStore).m()
            }

            10 -> {
                // The !! makes a null target throw here instead of returning null.
                return (target as EventStore?)!!.O()
            }

            11 -> {
                (target as Uploader?)!!.i.a()

                return null
            }

            else -> {
                val initializer = target as WorkInitializer

                // Calls initializer.c.a with 1 once per TransportContext. An empty result does
                // nothing.
                for (context in initializer.b.a0() as Iterable<TransportContext>) {
                    initializer.c.a(context, 1)
                }
                return null
            }
        }
    }

    @Throws(JSONException::class)
    override fun accept(o: Any?) {
        // Types 1 and 3 are special cases. Every other type needs a non-null Token, or the cast
        // throws.
        when (type) {
            1 -> FlutterScreenManager.V(
                target as FlutterScreenManager?,
                o as String?
            )

            3 -> (target as LoginInteractor).logger.logThrowableWithObject(
                o as Throwable?,
                "[performLogin() failed]", null
            )

            else -> (target as IAccountRepository).createAccount(o as Token)
        }
    }

    /**
     * Each type casts o and target to its own types, so a mismatched pairing throws
     * ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return when (type) {
            8 -> {
                // Returns o unchanged. The casts only make a wrong-type o or target fail here.
                o as Track
                (target as FragmentedMp4Extractor).javaClass
                o
            }

            14 -> {
                (target as Network<Any?, Any?>)
                    .j(o)
            }

            15 -> {
                val pair = o as EndpointPair<*>
                val value = (target as ValueGraph<Any?, Any?>).h(pair.f, pair.s)
                // Throws NullPointerException when the graph yields null for this endpoint pair,
                // so null is never returned.
                Objects.requireNonNull(value)
                value
            }

            else -> {
                EventGDTLogger.a(target as EventGDTLogger, o as SessionEvent)
            }
        }
    }

    override fun b(connection: AbstractXMPPConnection): SmackDebugger {
        (target as XmppConnectionFactory).appConfigRepository.javaClass
        // The debugger is always created with false, whatever the factory holds.
        return XmppDebugger(connection, false)
    }

    override fun c(o: Any?) {
        when (type) {
            // Types 24 to 26 are special cases. Any other type logs o as a Throwable through
            // target.
            24 -> (target as g).invoke(o)
            25 -> ((target as CallHistoryAdapter).loggerDelegate.value as ILogger).logThrowable(o as Throwable, null)
            26 -> (target as LambdaDispatcher).invoke(o)
            else -> (target as Logger).logThrowable(o as Throwable?, null)
        }
    }

    override fun d(view: View): Boolean {
        BottomSheetDragHandleView.B0

        return (target as BottomSheetDragHandleView).c()
    }

    override fun handle(provider: Provider<Any?>) {
        when (type) {
            17 -> CrashlyticsNativeComponentDeferredProxy.b(
                target as CrashlyticsNativeComponentDeferredProxy?,
                provider
            )

            else -> RemoteConfigDeferredProxy.a(
                target as CrashlyticsRemoteConfigListener?,
                provider
            )
        }
    }

    /**
     * Only checks that obj is an AnalyticsListener; nothing else is done with it.
     */
    override fun invoke(obj: Any?) {
        (obj as AnalyticsListener).javaClass
    }

    /**
     * Type 28 needs a Script target. Every other type needs a Global target.
     */
    override fun run(context: Context): Any? {
        when (type) {
            28 -> return JavaAdapter.b(target as Script, context)
            else -> return Global.a(target as Global, context)
        }
    }
}
