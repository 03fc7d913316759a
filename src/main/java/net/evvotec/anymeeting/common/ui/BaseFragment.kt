/*
 * Base fragment that shows a subclass's view binding, configures a toolbar from per-fragment
 * settings, and holds back dialog results until the receiving lifecycle is started. After the view
 * is created, initToolbar lets a subclass adjust the settings, then the toolbar gets a menu
 * provider and is refreshed from the fields. Dialog results fan out through dialogResultListeners:
 * each entry delivers at once when STARTED, or keeps the result until ON_START. Non-empty
 * arguments go to consumeArguments once the fragment is resumed, and are then cleared.
 */
package net.evvotec.anymeeting.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.util.Collections
import net.evvotec.anymeeting.common.AppResourceIds
import net.evvotec.anymeeting.common.ui.dialog.listenDialogResults
import net.evvotec.anymeeting.extensions.android.findNavControllerSafely
import net.evvotec.anymeeting.extensions.ui.hideKeyboard
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.logger.Analytics

abstract class BaseFragment : Fragment(), DialogCallback {

    @DrawableRes
    private var toolbarIcon: Int? = AppResourceIds.drawable.ic_toolbar_back

    @IdRes
    private var toolbarId: Int = AppResourceIds.id.toolbar

    private var titleText: String? = null

    private var isToolbarVisible = true

    private var toolbarPaddings: IntArray? = null

    private var alwaysShowToolbarIcon = false

    private var hasToolbarTitle = false

    open val analyticScreenName: String? = null

    /**
     * Read-only public view of the overridable analyticScreenName.
     */
    val analyticsScreenName: String?
        get() = analyticScreenName

    fun setSubtitle(@StringRes subtitleRes: Int) {
        findToolbar()?.setSubtitle(subtitleRes)
    }

    fun setTitle(
        titleText: StringWrapper?
    ) {
        // A null wrapper passes null, which clears the stored title.
        this.setTitle(titleText?.resolve(context))
    }

    fun setSubtitle(subtitle: String) {
        findToolbar()?.setSubtitle(subtitle)
    }

    fun setTitle(titleText: String?) {
        // Stored so that updateToolbar can apply it again; without it, a later refresh would fall
        // back to the destination label.
        this.titleText = titleText
        findToolbar()?.title = titleText
    }

    fun setTitle(@StringRes titleRes: Int) {
        this.setTitle(this.getString(titleRes))
    }

    open fun initToolbar() = Unit

    /**
     * Return true to consume the navigation click; false falls back to hiding the keyboard and
     * calling onBackPressed.
     */
    open fun onClickToolbarNavigation(): Boolean = false

    abstract val binding: ViewBinding?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be ready before the view is created; a null binding leaves the fragment
        // with no view.
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so that its setter calls are in place before updateToolbar reads the fields.
        initToolbar()
        findToolbar().addToolbarMenuProvider()
        findToolbar().updateToolbar()
        listenDialogResults()
    }

    private fun Toolbar?.addToolbarMenuProvider() {
        this?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Cleared before delegating, so repeated menu creation does not stack items from
                // earlier calls.
                menu.clear()
                this@BaseFragment.onCreateOptionsMenu(menu, menuInflater)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

                // The activity gets the first chance; because || short-circuits, the fragment's
                // handler runs only when the activity returns false.
                val isActivityMenuItemHandled =
                    activity?.let { it.onOptionsItemSelected(menuItem) } ?: false

                return isActivityMenuItemHandled || this@BaseFragment.onOptionsItemSelected(menuItem)
            }
        })
    }

    private fun Toolbar?.updateToolbar() = this?.apply {
        visibility = if (isToolbarVisible) View.VISIBLE else View.GONE

        // Order is left, top, right, bottom, as filled by setToolbarPaddings.
        this@BaseFragment.toolbarPaddings?.let {
            setPadding(it[0], it[1], it[2], it[3])
        }

        val navController = this@BaseFragment.findNavControllerSafely()
        val currentDestination = navController?.currentDestination
        // Also true when there is no nav controller, since both sides are then null and null ==
        // null.
        val isRootDestination =
            navController?.graph?.startDestinationId == currentDestination?.id
        // A title appears only if setToolbarTitleVisibility(true) was called; an explicit title
        // wins, otherwise the destination label is used, e.g. no title on a destination labelled
        // Settings shows Settings.
        val titleText = if (hasToolbarTitle) {
            this@BaseFragment.titleText ?: currentDestination?.label
        } else {
            null
        }

        title = titleText
        this@BaseFragment.toolbarIcon?.let {
            // With the default back icon, the icon is hidden on the start destination unless
            // alwaysShowToolbarIcon is set; a null icon always clears it.
            if (alwaysShowToolbarIcon || !isRootDestination) {
                setNavigationIcon(it)
            } else {
                navigationIcon = null
            }
        } ?: run {
            navigationIcon = null
        }

        // Set again on each refresh, replacing the previous listener.
        setNavigationOnClickListener { view: View ->
            handleToolbarNavigationClick(this@BaseFragment, this, view)
        }
    }

    /**
     * Null before the view exists or when the view has no toolbarId; every toolbar helper here
     * accepts null.
     */
    private fun findToolbar(): Toolbar? = view?.findViewById(this@BaseFragment.toolbarId)

    /**
     * One entry per registration; each entry removes itself on its owner's ON_DESTROY.
     */
    internal val dialogResultListeners: MutableList<LifecycleAwareResultListener> =
        Collections.synchronizedList(
            mutableListOf<LifecycleAwareResultListener>()
        )

    fun addFragmentDialogResultListener(
        lifecycleOwner: LifecycleOwner,
        listener: FragmentResultListener
    ) {
        val lifecycle = lifecycleOwner.lifecycle
        // A destroyed lifecycle never emits ON_DESTROY again, so an entry added now would never be
        // removed.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val resultListener = LifecycleAwareResultListener(
            lifecycle,
            listener,
            null
        )
        // ON_START flushes any buffered result; ON_DESTROY unregisters the observer and drops this
        // entry, matched by observer identity.
        val observer: LifecycleEventObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START)
                    resultListener.handleDelayedResult()
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    dialogResultListeners.removeIf { it.observer == this }
                }
            }
        }
        lifecycle.addObserver(observer)
        // Stored so that the removeIf in ON_DESTROY can find this entry.
        resultListener.observer = observer
        dialogResultListeners.add(resultListener)
    }

    class LifecycleAwareResultListener(
        val lifecycle: Lifecycle,
        val listener: FragmentResultListener,
        var observer: LifecycleEventObserver?
    ) : FragmentResultListener {

        /**
         * A single slot: a second result that arrives while stopped overwrites the first.
         */
        private var delayedResultKey: String? = null
        private var delayedResult: Bundle? = null

        fun handleDelayedResult() {
            val resultKey = delayedResultKey
            val result = delayedResult
            if (resultKey != null && result != null) {
                onFragmentResult(resultKey, result)
                // Cleared after delivery so that the next ON_START does not replay it.
                delayedResultKey = null
                delayedResult = null
            }
        }

        fun isAtLeast(state: Lifecycle.State?) =
            lifecycle.currentState >= state!!

        override fun onFragmentResult(requestKey: String, result: Bundle) {
            if (isAtLeast(Lifecycle.State.STARTED)) {
                listener.onFragmentResult(requestKey, result)
            } else {
                delayedResultKey = requestKey
                delayedResult = result
            }
        }
    }

    fun setFragmentDialogResult(result: Bundle) {
        // Every registered listener receives the same bundle under the key app_dialog; listeners
        // that are not started buffer it.
        dialogResultListeners.forEach { it.onFragmentResult("app_dialog", result) }
    }

    /**
     * Receives only non-empty arguments, and only while resumed; the bundle is cleared afterwards
     * so it is not consumed twice.
     */
    open fun consumeArguments(args: Bundle) = Unit

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Arguments set while resumed are consumed at once, otherwise onResume picks them up; the
        // nested setArguments(null) stops here because args is null.
        if (isResumed && args != null && !args.isEmpty) {
            consumeArguments(args)
            setArguments(null)
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.let {
            if (!it.isEmpty) {
                consumeArguments(it)
                setArguments(null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reported on every start, so returning to the screen reports it again.
        Analytics.setScreenName(analyticScreenName)
    }

    fun setToolbarIcon(@DrawableRes icon: Int?) {
        toolbarIcon = icon
    }

    fun setToolbarId(@IdRes id: Int) {
        toolbarId = id
    }

    fun setAlwaysShowToolbarIcon(isAlwaysShow: Boolean) {
        alwaysShowToolbarIcon = isAlwaysShow
    }

    fun setToolbarVisible(isVisible: Boolean) {
        isToolbarVisible = isVisible

        // Unlike the other setters, this one refreshes at once; the others take effect only at the
        // next updateToolbar, which runs in onViewCreated and here.
        findToolbar().updateToolbar()
    }

    fun setToolbarPaddings(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null,
    ) {
        // Created zero-filled; sides that are omitted keep earlier values, e.g.
        // setToolbarPaddings(top = 8) gives 0, 8, 0, 0.
        if (toolbarPaddings == null) {
            toolbarPaddings = IntArray(4)
        }

        toolbarPaddings?.let {
            left?.let { value -> it[0] = value }
            top?.let { value -> it[1] = value }
            right?.let { value -> it[2] = value }
            bottom?.let { value -> it[3] = value }
        }
    }

    fun setToolbarTitleVisibility(isVisible: Boolean) {
        hasToolbarTitle = isVisible
    }

    companion object {
        private fun handleToolbarNavigationClick(
            fragment: BaseFragment,
            toolbar: Toolbar,
            btn: View
        ) {
            // The fragment's override gets the first chance; otherwise the keyboard is hidden and
            // a back press is sent, which is skipped when the fragment is detached.
            val isClickHandled = fragment.onClickToolbarNavigation()
            if (!isClickHandled) {
                val activity = fragment.activity
                if (activity != null) {
                    toolbar.hideKeyboard()
                    activity.onBackPressed()
                }
            }
        }
    }
}
