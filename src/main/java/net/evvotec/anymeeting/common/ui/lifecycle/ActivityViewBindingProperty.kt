/*
 * A property delegate that lazily inflates an activity's view binding and caches it. The first
 * getValue inflates through the activity's layoutInflater. If the activity is still alive, it
 * attaches a lifecycle observer whose onDestroy removes itself and posts a
 * BindingLifecycleRunnable to the main looper; otherwise it posts one right away.
 */
package net.evvotec.anymeeting.common.ui.lifecycle

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's view binding, inflated on first read and dropped once the activity is destroyed.
 */
class ActivityViewBindingProperty<VB : ViewBinding>(
    private val inflateBinding: (LayoutInflater) -> VB
) : ReadOnlyProperty<ComponentActivity, VB> {

    private var viewBinding: VB? = null

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): VB {
        // Every later read returns the cached binding; only the first read inflates.
        viewBinding?.let { return it }
        val binding = inflateBinding(thisRef.layoutInflater)
        // Checked before adding the observer, since an observer added to a destroyed lifecycle
        // receives no onDestroy.
        if (thisRef.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // Read after destruction: hand the binding out but keep nothing.
            mainHandler.post(BindingLifecycleRunnable(this, 1))
        } else {
            thisRef.lifecycle.addObserver(BindingLifecycleObserver(this))
        }
        viewBinding = binding
        return binding
    }

    class BindingLifecycleObserver(
        private val property: ActivityViewBindingProperty<*>
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            mainHandler.post(BindingLifecycleRunnable(property, 0))
        }

        companion object {
            @JvmStatic
            fun clearViewBinding(property: ActivityViewBindingProperty<*>) {
                // Sets the property's cache to null, so the next read inflates a fresh binding.
                property.viewBinding = null
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and bound to the main looper, so posted work runs on the main
         * thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun clearViewBinding(property: ActivityViewBindingProperty<*>) {
            // Same effect as the helper in BindingLifecycleObserver.
            property.viewBinding = null
        }
    }
}
