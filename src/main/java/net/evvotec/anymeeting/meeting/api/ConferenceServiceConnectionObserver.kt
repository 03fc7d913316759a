/*
 * Binds to ConferenceConnectionService and publishes the received binder through the public
 * service LiveData. It is driven either by a lifecycle (observe, removeObserver with a Lifecycle)
 * or by hand with a Context (observeForever, removeObserver with a Context). The ServiceConnection
 * writes into the private binder LiveData, and an observer forwards that into service while any
 * create is counted. A second counter tracks starts, so only the first start binds and only the
 * last stop unbinds. Calls must pair: create before start, stop before destroy. runWithService
 * runs a one-shot action once a binder is available.
 */
package net.evvotec.anymeeting.meeting.api

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger
import net.evvotec.anymeeting.meeting.di.Component
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

open class ConferenceServiceConnectionObserver : DefaultLifecycleObserver {
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The safe cast turns a binder of any other type into null, so service then holds
            // null.
            binder.value = service as? IBinderConferenceConnection
            logger.d("onServiceConnected $name")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder.value = null
            logger.d("onServiceDisconnected")
        }
    }

    /**
     * Counts create calls, so the forwarding observer is attached on 0 to 1 and removed on 1 to 0.
     */
    private val refCounterBinder = AtomicInteger(0)
    /**
     * Counts starts whose bind succeeded, and also the starts made while already bound.
     */
    private val refCounterObserver = AtomicInteger(0)

    private val binder = MutableLiveData<IBinderConferenceConnection?>()
    private val logger: AppLogger = LoggerFactory.createLogger("ServiceConnectionObserver", "Service conference")
    /**
     * Runs only while attached by create, so after the last destroy binder changes no longer reach
     * service.
     */
    private val serviceObserver: Observer<IBinderConferenceConnection?> = Observer {
        service.value = it
    }

    val service = MutableLiveData<IBinderConferenceConnection?>()

    fun observe(fragment: Fragment) {
        observe(fragment.lifecycle)
    }

    fun observe(activity: FragmentActivity) {
        observe(activity.lifecycle)
    }

    fun observe(lifecycle: Lifecycle) = lifecycle.addObserver(this)

    /**
     * Stop needs the same context later, because unbindService is called on the context passed to
     * the last stop.
     */
    fun observeForever(context: Context) {
        create()
        start(context)
    }

    fun removeObserver(lifecycle: Lifecycle) = lifecycle.removeObserver(this)

    fun removeObserver(context: Context) {
        stop(context)
        destroy()
    }

    private fun create() {
        logger.d("onCreate")
        // With two fragments observing, the first create goes 0 to 1 and attaches, and the second
        // goes 1 to 2 and does nothing.
        if (refCounterBinder.getAndIncrement() == 0) {
            logger.d("(attaching observer)")
            binder.observeForever(serviceObserver)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        create()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    private fun destroy() {
        logger.d("onDestroy")
        if (refCounterBinder.decrementAndGet() == 0) {
            binder.removeObserver(serviceObserver)
        }
    }

    /**
     * A detached Fragment gives a null context, and owners of other types always give null, so
     * start then does nothing.
     */
    private fun getContext(owner: LifecycleOwner): Context? = when (owner) {
        is Activity -> owner
        is Service -> owner
        is Fragment -> owner.context
        else -> null
    }

    override fun onStart(owner: LifecycleOwner) {
        val context = getContext(owner)
        start(context)
    }

    private fun start(context: Context?) {
        logger.d("onStart $context")
        if (context != null) {
            // Runs on every start that has a context, even when the service is already bound.
            Component.initialize(context)
            // Only the first start binds; for example a second start moves the count from 1 to 2
            // without binding again.
            if (refCounterObserver.getAndIncrement() == 0) {
                val result = context.bindService(
                    Intent(context, ConferenceConnectionService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
                logger.d("onStart bindService: $result")
                // Rolls back the count after a failed bind so that the next start tries to bind
                // again.
                if (!result) refCounterObserver.decrementAndGet()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val context = getContext(owner)
        stop(context)
    }

    private fun stop(context: Context?) {
        logger.d("onStop $context")
        // A stop with no counted start (e.g. after a failed bind) leaves the count untouched.
        if (refCounterObserver.get() <= 0) return
        if (refCounterObserver.decrementAndGet() == 0) {
            // Clears the binder only on the last stop, while no other holder keeps the binding.
            binder.value = null
            logger.d("onStop unbindService")
            // A null context skips the unbind even though the count has already reached zero.
            context?.unbindService(
                serviceConnection
            )
        }
    }

    /**
     * The action runs at once if service already holds a binder, otherwise on the first non-null
     * value, and only once.
     */
    fun runWithService(action: (IBinderConferenceConnection) -> Unit) {
        ServiceObserver(action).attach(service)
    }

    class ServiceObserver(private val action: (IBinderConferenceConnection) -> Unit) :
        Observer<IBinderConferenceConnection?> {
        private var liveData: LiveData<IBinderConferenceConnection?>? = null

        /**
         * Null values are ignored, so the observer stays registered until a real binder arrives
         * and then removes itself.
         */
        override fun onChanged(service: IBinderConferenceConnection?) {
            if (service == null) return
            action(service)
            liveData?.removeObserver(this)
        }

        fun attach(liveData: LiveData<IBinderConferenceConnection?>) {
            this.liveData = liveData
            // When a value is present the observer is never registered; observeForever is not tied
            // to any lifecycle.
            liveData.value?.let {
                action(it)
            } ?: liveData.observeForever(this)
        }
    }
}
