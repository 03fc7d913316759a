/*
 * Builds a FragmentChannelPropertiesBinding from a fragment's inflated view, so callers can get
 * the binding by calling this object with the fragment. It looks up each required child view in a
 * fixed order and stops at the first one that is absent. When all are found, it passes them and
 * the root view to the binding constructor. The shared id variable tracks the lookup in progress,
 * so a failure message names exactly the view that was missing.
 */
package net.evvotec.sip.ui.fragments.channels

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.databinding.FragmentChannelPropertiesBinding

class ChannelPropertiesFragmentBindingFactory : Function1<Fragment, FragmentChannelPropertiesBinding> {
    override operator fun invoke(fragment: Fragment): FragmentChannelPropertiesBinding {
        // requireView throws IllegalStateException when the fragment has no view, so this must run
        // between view creation and view destruction.
        val view = fragment.requireView()
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.channelLogoContainer
        // The logo container must exist, but only its presence is checked; no reference to it goes
        // into the binding.
        if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
            id = R.id.channelLogoImage
            val channelLogoImage = ViewBindings.findChildViewById<ImageView>(view, id)
            if (channelLogoImage != null) {
                id = R.id.channelLogoText
                val channelLogoText = ViewBindings.findChildViewById<TextView>(view, id)
                if (channelLogoText != null) {
                    id = R.id.secondary_text
                    val secondaryText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (secondaryText != null) {
                        // The root itself must be a MotionLayout, or this cast throws
                        // ClassCastException; it is reached only after the four lookups above
                        // succeed.
                        val motionLayout = view as MotionLayout
                        id = R.id.tertiaryText
                        val tertiaryText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tertiaryText != null) {
                            id = R.id.channelType
                            val channelType = ViewBindings.findChildViewById<TextView>(view, id)
                            if (channelType != null) {
                                id = R.id.recyclerView
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (recyclerView != null) {
                                    id = R.id.progress_container
                                    val progressContainer = ViewBindings.findChildViewById<View>(view, id)
                                    if (progressContainer != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                        if (toolbar != null) {
                                            // The root MotionLayout fills two constructor slots:
                                            // the binding root and a second layout field.
                                            return FragmentChannelPropertiesBinding(
                                                motionLayout,
                                                channelLogoImage,
                                                channelLogoText,
                                                secondaryText,
                                                motionLayout,
                                                tertiaryText,
                                                channelType,
                                                recyclerView,
                                                progressContainer,
                                                toolbar
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. Because the chain stops at the first
        // miss, id names that view, so a missing toolbar puts the toolbar's resource name in the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
