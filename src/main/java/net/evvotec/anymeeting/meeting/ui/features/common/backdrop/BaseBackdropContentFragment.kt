/*
 * Base for fragments shown as backdrop content. It walks up the view tree to the enclosing
 * BackdropContainerLayout, tells it whether the scrollable child is at its top, and follows its
 * visibility callbacks. A BackdropLifecycleOwner exists from onCreateView to onDestroyView. It
 * mirrors the view lifecycle while the content is visible and is capped at CREATED while hidden,
 * so observers bound to contentLifecycleOwner pause while the content is hidden. onViewCreated
 * syncs the initial visibility and registers with the container, and onDestroyView unregisters and
 * detaches the owner.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.backdrop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.extensions.android.isLandscape
import net.evvotec.anymeeting.extensions.android.isTabletLayout
import net.evvotec.anymeeting.extensions.ui.InsetsFunctionListener
import net.evvotec.anymeeting.extensions.ui.releaseScrollListeners

abstract class BaseBackdropContentFragment : BaseFragment(), BackdropContainerLayout.Listener {
    /**
     * Throws outside the view's lifetime, because the owner exists only between onCreateView and
     * onDestroyView.
     */
    val contentLifecycleOwner: LifecycleOwner
        get() = backdropLifecycleOwner
            ?: throw IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()")

    private var backdropLifecycleOwner: BackdropLifecycleOwner? = null
    /**
     * Last top-of-scroll result from any child listener, starting as true. It is replayed to the
     * container whenever a listener is attached.
     */
    private var lastScrollState = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        backdropLifecycleOwner = BackdropLifecycleOwner(viewLifecycleOwner)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findBackdropParent()?.let { parent ->
            backdropLifecycleOwner?.apply {
                val contentVisible = parent.isContentVisible()
                // A new state is pushed only on a real change, so the owner catches up with the
                // container's visibility before content observers rely on it.
                if (visible != contentVisible) {
                    visible = contentVisible
                    onViewLifecycleEvent()
                }
            }
            // Reset to false first; addChildTopScrollListener then reports lastScrollState once
            // for each scrollable direct child.
            parent.childScrollLimitState = false
            parent.listeners.add(this)
            if (view is ViewGroup) {
                addChildTopScrollListener(view) { isTop ->
                    parent.childScrollLimitState = isTop
                }
            }
        }
        // In landscape the toolbar hides while the keyboard inset is positive, unless the layout
        // is a tablet layout.
        if (context?.isLandscape == true) {
            view.setOnApplyWindowInsetsListener(InsetsFunctionListener { keyboardHeight: Int ->
                setToolbarVisible(keyboardHeight <= 0 || isTabletLayout)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        findBackdropParent()?.listeners?.remove(this)
        backdropLifecycleOwner?.apply {
            // Stops the discarded owner from receiving further view lifecycle events.
            owner.lifecycle.removeObserver(this)
        }
        backdropLifecycleOwner = null
    }

    override fun onStop() {
        super.onStop()
        releaseScrollListeners()
    }

    override fun onBackdropTranslationUpdate(translation: Float, position: Int) {
        // no op
    }

    override fun onContentVisibilityChanged(visible: Boolean) {
        if (!visible) {
            view?.clearFocus()
        }
        backdropLifecycleOwner?.apply {
            if (this.visible != visible) {
                this.visible = visible
                onViewLifecycleEvent()
            }
        }
    }

    override fun onBackdropAnimationUpdate(progress: Float) {
        // no op
    }

    override fun onBackdropClosedBySwipe() {
        // no op
    }

    private fun findBackdropParent(): BackdropContainerLayout? {
        var parent: ViewParent? = view?.parent
        while (parent != null && parent !is BackdropContainerLayout) {
            parent = parent.parent
        }
        return parent as? BackdropContainerLayout
    }

    class BackdropLifecycleOwner(val owner: LifecycleOwner) : LifecycleOwner, LifecycleObserver {
        var visible: Boolean = false

        private val registry: LifecycleRegistry = LifecycleRegistry(this)

        init {
            owner.lifecycle.addObserver(this)
        }

        override val lifecycle: Lifecycle
            get() = registry

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onViewLifecycleEvent() {
            // Example: a hidden owner with the view RESUMED gets CREATED, while a view still
            // INITIALIZED stays INITIALIZED; when visible, the view state is copied as is.
            registry.currentState = if (visible) {
                owner.lifecycle.currentState
            } else {
                if (owner.lifecycle.currentState >= Lifecycle.State.CREATED)
                    Lifecycle.State.CREATED else owner.lifecycle.currentState
            }
        }
    }

    /**
     * Only direct children are scanned, so scroll views nested deeper get no listener.
     */
    private fun addChildTopScrollListener(viewGroup: ViewGroup, onScrollLimitChanged: (isFullyCollapsed: Boolean) -> Unit) {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ScrollView || child is RecyclerView) {
                onScrollLimitChanged(lastScrollState)
                child.setOnScrollChangeListener(BackdropScrollListener {
                    lastScrollState = it
                    onScrollLimitChanged(it)
                })
            }
        }
    }
}
