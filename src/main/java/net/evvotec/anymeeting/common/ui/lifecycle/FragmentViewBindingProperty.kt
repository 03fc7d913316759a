package net.evvotec.anymeeting.common.ui.lifecycle

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, inflated on first read while the fragment has a view lifecycle (from
 * onCreateView on) and dropped after the view is destroyed. Outside that span it reads as null.
 */
class FragmentViewBindingProperty<VB : ViewBinding>(
    private val inflateBinding: (LayoutInflater) -> VB
) : ReadOnlyProperty<Fragment, VB?> {

    private var viewBinding: VB? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Cleared after onDestroyView has returned, so it can still read the binding.
            mainHandler.post(BindingLifecycleRunnable(this@FragmentViewBindingProperty, 2))
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB? {
        viewBinding?.let { return it }
        val viewLifecycleOwner = try {
            thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            return null
        }
        val lifecycle = viewLifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return null
        }
        val binding = inflateBinding(thisRef.layoutInflater)
        lifecycle.addObserver(lifecycleObserver)
        viewBinding = binding
        return binding
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun clearViewBinding(property: FragmentViewBindingProperty<*>) {
            property.viewBinding = null
        }
    }
}
