/*
 * Provides a base for MVP fragments that handles dependency injection, view creation and toolbar
 * setup, plus helpers for finishing the host activity, permissions, progress dialogs, dialogs,
 * menus and snackbars. Lifecycle order matters here. onAttach captures the host as a
 * PermissionActivity and takes its logout helper, and onCreate runs injectDependencies and logs
 * out on failure. onCreateView creates the content view through doCreateView and reuses it.
 * onViewCreated then sets up the toolbar and calls initUi once per created view, and only if
 * injection succeeded. Most helpers read the current activity and do nothing when it is gone.
 */
package net.evvotec.sip.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpAppCompatFragment
import net.evvotec.sip.R
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.di.application.user.HasUserComponent
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.DialogCallback
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.extensions.showProgressDialog
import net.evvotec.sip.utils.theme.getThemeUiModeName
import net.evvotec.sip.utils.ui.BytesLengthFilter
import net.evvotec.sipdata.utils.BasePermissionsManager
import net.evvotec.sipdata.utils.PermissionActivity
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

abstract class BaseFragment @JvmOverloads constructor(private val contentLayoutId: Int = 0) :
    MvpAppCompatFragment(), DialogCallback {

    /**
     * Set once initUi has run for the current contentView and reset whenever a new view is
     * created, so initUi is not repeated for a reused view.
     */
    private var isInitUiPassed = false

    private var contentView: View? = null

    /**
     * Holds the result of injectDependencies from onCreate; onViewCreated skips initUi while it is
     * false.
     */
    @JvmField
    protected var mIsDependencyInjected = false

    /**
     * Taken from the host in onAttach only when the host is a BaseActivity; logout dereferences it
     * with !!, so it must be set before logout is called.
     */
    var logoutHelper: ILogoutHelper? = null
        private set

    /**
     * Null when the attached context is not a PermissionActivity, in which case
     * runActionWithPermission does nothing; cleared again in onDetach.
     */
    private var permissionActivity: PermissionActivity? = null
    /**
     * The dialog currently shown by setProgressShown, if any; it is replaced or dismissed only
     * there.
     */
    private var progressDialog: Dialog? = null

    private val logger: ILogger =
        LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Session)

    /**
     * Stored by setHomeAsUpEnabled and applied to the support action bar in onPrepareOptionsMenu.
     */
    private var homeAsUpEnabled = false

    /**
     * Returns null when contentLayoutId is 0; the layout is inflated without attaching it to
     * container, because the fragment framework adds the returned view itself.
     */
    open fun doCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (contentLayoutId != 0) {
            inflater.inflate(contentLayoutId, container, false)
        } else null
    }

    open fun finish() {
        baseActivity?.finish()
    }

    /**
     * Sets RESULT_CANCELED with no data before finishing; without an activity nothing happens.
     */
    open fun finishCancel() {
        baseActivity?.let {
            it.setResult(Activity.RESULT_CANCELED, null)
            it.finish()
        }
    }

    open fun finishOK() {
        baseActivity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    open fun finishOKWithData(data: Intent?) {
        baseActivity?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    /**
     * Requires the host activity to implement HasComponent and returns null without an activity;
     * Class.cast fails if the component is not of componentClass.
     */
    open fun <C : Any> getComponent(componentClass: Class<C>): C? {
        val hasComponent = baseActivity as HasComponent<*>?
        return if (hasComponent == null) null else componentClass.cast(hasComponent.component)
    }

    open val fragmentTag: String
        get() = javaClass.simpleName

    /**
     * The safe cast yields null when the view is missing or is not a Toolbar, and setUpToolbar
     * then skips action-bar setup.
     */
    open fun getToolbar(contentView: View): Toolbar? {
        return contentView.findViewById<View>(R.id.toolbar) as? Toolbar
    }

    /**
     * Null when there is no activity; a host must implement HasUserComponent for the cast to
     * succeed.
     */
    open val userComponent: UserComponent?
        get() {
            val hasUserComponent = baseActivity as HasUserComponent?
            return hasUserComponent?.userComponent
        }

    /**
     * Called from onViewCreated once per created content view, and only after successful
     * injection.
     */
    abstract fun initUi(contentView: View, savedInstanceState: Bundle?)

    /**
     * The default reports success; returning false makes onCreate log out with SessionCheckFailed
     * and keeps initUi from running.
     */
    open fun injectDependencies(): Boolean {
        return true
    }

    open fun invalidateOptionsMenu() {
        baseActivity?.invalidateOptionsMenu()
    }

    open val isActionBarTitleEnabled: Boolean
        get() = true

    /**
     * True only when the fragment is added, is not detached, and has an activity that is not
     * finishing; safeRunOnUiThread and startActivity depend on this.
     */
    open val isFragmentAttached: Boolean
        get() {
            logger.logObjectDebug("[$fragmentTag: ADDED:$isAdded, DETACHED:$isDetached]", AppFeature.User.Session)
            val activity = activity
            return isAdded && !isDetached && activity != null && !activity.isFinishing
        }

    /**
     * Without an activity only handleLogoutReason is called; otherwise the helper logs out with
     * the activity. Both paths need logoutHelper from onAttach.
     */
    open fun logout(reason: LogoutReason) {
        val activity = activity
        if (activity == null) {
            logoutHelper!!.handleLogoutReason(reason)
        } else {
            logoutHelper!!.logout(activity, reason)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        logger.logObjectDebug(
            "[" + tag + ".onAttach uiMode(), = " + context.theme.getThemeUiModeName() + "]",
            AppFeature.Theme
        )

        // The cast throws when the context is not a PermissionActivity; the catch then leaves
        // permissionActivity null and skips the BaseActivity check, so logoutHelper is taken only
        // from hosts that are both.
        try {
            permissionActivity = context as PermissionActivity
            if (context is BaseActivity) {
                logoutHelper = context.logoutHelper
            }
        } catch (ignored: Exception) {
            permissionActivity = null
        }
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.logObjectDebug("[$fragmentTag]", AppFeature.User.Session)
        // Injection runs before super.onCreate, so the flag is settled before any later lifecycle
        // step reads it.
        mIsDependencyInjected = injectDependencies()

        if (!mIsDependencyInjected) {
            logger.logObject("[$fragmentTag, Dependency was not injected, logout]", AppFeature.User.Session)
            logout(LogoutReason.SessionCheckFailed)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The content view is created once and reused; a reused view is detached from its old parent first
        if (contentView == null) {
            contentView = doCreateView(inflater, container, savedInstanceState)
            // A freshly created view has not had initUi run on it yet.
            isInitUiPassed = false
        } else {
            (contentView!!.parent as ViewGroup?)?.removeView(contentView)
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view makes the next onCreateView create a fresh one, which resets
        // isInitUiPassed so initUi runs again.
        contentView = null
    }

    override fun onDetach() {
        super.onDetach()
        permissionActivity = null
    }

    /**
     * All three DialogCallback handlers return false by default; subclasses override the ones they
     * handle.
     */
    override fun onDismiss(dialog: DialogFragment, which: Int): Boolean = false

    override fun onNegativeButton(dialog: DialogFragment, which: Int): Boolean = false

    override fun onPositiveButton(dialog: DialogFragment, which: Int): Boolean = false

    /**
     * Applies the flag stored by setHomeAsUpEnabled, so a change takes effect the next time the
     * menu is prepared, for example after invalidateOptionsMenu.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUpEnabled)
    }

    /**
     * Final, so every subclass keeps the order of toolbar setup first, then initUi.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (view != null) {
            logger.logObjectDebug(
                "[" + tag + ".onViewCreated view context uiMode(), = " +
                        view.context.theme.getThemeUiModeName() + "]",
                AppFeature.Theme
            )

            setUpToolbar(view)

            if (mIsDependencyInjected && isInitUiPassed.not()) {
                initUi(view, savedInstanceState)
                // Marks initUi as done for the view currently held in contentView.
                isInitUiPassed = (contentView != null)
            }
        }
    }

    open fun runActionWithContactsPermission(action: BasePermissionsManager.PermissionAction?) {
        runActionWithPermission(253, action)
    }

    /**
     * Does nothing unless both an activity and a PermissionActivity host are present; in that case
     * action must be non-null, because it is passed with !!.
     */
    open fun runActionWithPermission(requestCode: Int, action: BasePermissionsManager.PermissionAction?) {
        val activity = activity
        val permissionActivity = permissionActivity
        if (permissionActivity != null && activity != null) {
            permissionActivity.permissionsManager.request(activity, requestCode, action!!)
        }
    }

    /**
     * Returns an empty string instead of failing when no activity is attached.
     */
    open fun safeGetString(@StringRes resId: Int, vararg formatArgs: Any?): String {
        val activity = activity
        return activity?.getString(resId, *formatArgs) ?: ""
    }

    /**
     * When the fragment is not attached, the runnable is dropped, not queued.
     */
    open fun safeRunOnUiThread(runnable: Runnable?) {
        val activity = activity
        if (activity != null && isFragmentAttached) {
            activity.runOnUiThread(runnable)
        }
    }

    open fun setActivityTitle(title: CharSequence?) {
        activity?.title = title
    }

    open fun setActivityTitle(@StringRes titleStringId: Int) {
        activity?.setTitle(titleStringId)
    }

    open fun setHomeAsUpEnabled(homeAsUpEnabled: Boolean) {
        this.homeAsUpEnabled = homeAsUpEnabled
    }

    /**
     * mutate gives the item its own drawable state, so the tint does not spread to other users of
     * the same drawable; requireContext throws if the fragment is detached.
     */
    open fun setMenuItemIconTint(menu: Menu, @IdRes itemId: Int, @AttrRes colorAttr: Int) {
        val item = menu.findItem(itemId)
        if (item != null) {
            val ctx = requireContext()

            item.icon?.mutate()?.setTint(ContextUtils.resolveColorAttr(ctx, colorAttr))
        }
    }

    open fun setMenuItemVisibility(menu: Menu, @IdRes itemId: Int, visible: Boolean) {
        val item = menu.findItem(itemId)
        if (item != null) {
            item.isVisible = visible
        }
    }

    open fun setProgressShown(context: Context?, shown: Boolean) {
        // Uses a fixed message resource and no cancel listener; the overload it calls makes the
        // dialog cancelable.
        setProgressShown(context, 2132018230, shown, null)
    }

    open fun setProgressShown(
        context: Context?,
        @StringRes messageResId: Int,
        isShown: Boolean,
        cancelable: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        // Every case other than showing with a context hides the dialog: for example, isShown true
        // with a null context dismisses the current dialog. Before showing, the old dialog is
        // dismissed so only one is tracked, and dismiss errors are logged rather than thrown.
        if (isShown && context != null) {
            try {
                progressDialog?.dismiss()
            } catch (e: Exception) {
                logger.logThrowableWithObject(e, "[$fragmentTag]", AppFeature.User.Session)
            }
            progressDialog = context.showProgressDialog(messageResId, cancellable = cancelable, onCancelListener = onCancelListener)
        } else {
            progressDialog?.let { dlg ->
                try {
                    dlg.dismiss()
                } catch (e: Exception) {
                    logger.logThrowableWithObject(e, "[$fragmentTag]", AppFeature.User.Session)
                }
                // Cleared even when dismiss threw, so a later call does not dismiss the same
                // dialog again.
                progressDialog = null
            }
        }
    }

    open fun setProgressShown(
        context: Context?,
        @StringRes messageResId: Int,
        isShown: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ) {
        setProgressShown(context, messageResId, isShown, true, onCancelListener)
    }

    open fun setUpToolbar(contentView: View) {
        // Returns when there is no activity; the cast requires an AppCompatActivity host. When the
        // title is disabled, it is also cleared.
        val baseActivity = activity as AppCompatActivity? ?: return
        getToolbar(contentView)?.let {
            baseActivity.setSupportActionBar(it)
            baseActivity.supportActionBar?.apply {
                setDisplayShowTitleEnabled(isActionBarTitleEnabled)
                if (!isActionBarTitleEnabled) {
                    setTitle(null as CharSequence?)
                }
            }
        }
    }

    open fun showDialog(dialogId: Int): DialogFragment? {
        return showDialog(dialogId, Bundle())
    }

    /**
     * Only a BaseActivity host can show the dialog; any other host, or no activity, gives null.
     */
    open fun showDialog(dialogId: Int, params: Bundle): DialogFragment? {
        (baseActivity as? BaseActivity)?.apply {
            return showDialogFragment(dialogId, params)
        }
        return null
    }

    /**
     * Returns false when the fragment has no root view, for example before onCreateView or after
     * onDestroyView.
     */
    open fun showSnackBar(snackBarHelper: SnackBarHelper): Boolean {
        val rootView: View? = view
        rootView?.let {
            snackBarHelper.showSnackbar(it)
            return true
        }
        return false
    }

    /**
     * Starts only while attached; an IllegalStateException from the framework is swallowed, so a
     * failed start is silent.
     */
    override fun startActivity(intent: Intent) {
        try {
            if (isFragmentAttached) {
                super.startActivity(intent)
            }
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * Implementers must provide openFragment; the other two callbacks default to no-ops.
     */
    interface ICallback {

        fun openFragment(fragment: Fragment, fragmentTag: String)

        fun onStateChanged(state: Boolean?) {}

        fun onOpenDeveloperSettings() {}
    }

    private val baseActivity: Activity?
        get() = activity

    companion object {
        /**
         * Adds a filter to the InputFilter array of a TextView. An existing length filter
         * of the same type is replaced only when the new one is stricter.
         *
         * @param input  TextView to add the filter to
         * @param filter InputFilter to add
         */
        @JvmStatic
        fun addFilter(input: TextView, filter: InputFilter) {
            var filters = input.filters
            for (i in filters.indices) {
                // Classes are compared exactly, so a subclass of LengthFilter counts as a
                // different filter.
                if (filter.javaClass == filters[i].javaClass) {
                    if (filter is InputFilter.LengthFilter) {
                        val lengthFilter = filter as InputFilter.LengthFilter
                        val oldLengthFilter = filters[i] as InputFilter.LengthFilter
                        // Only a stricter limit replaces the old one: with LengthFilter(20)
                        // present, adding LengthFilter(10) replaces it, while adding
                        // LengthFilter(30) returns with no change.
                        if (lengthFilter.max >= oldLengthFilter.max) {
                            return
                        }
                    } else if (filter is BytesLengthFilter) {
                        val lengthFilter = filter as BytesLengthFilter
                        val oldLengthFilter = filters[i] as BytesLengthFilter
                        if (lengthFilter.maxBytes >= oldLengthFilter.maxBytes) {
                            return
                        }
                    } else {
                        // For other filter types the loop stops, and the new filter is appended
                        // after the existing one of the same class.
                        break
                    }
                    filters[i] = filter
                    input.filters = filters
                    return
                }
            }
            // Arrays have a fixed size, so += builds a new array, which must then be set back on
            // the view.
            filters += filter
            input.filters = filters
        }

        /**
         * Removes all the InputFilters of the specified class from the TextView
         *
         * @param input  TextView to remove the filters from
         * @param filter Class of the filters to remove
         */
        @JvmStatic
        fun <T : InputFilter?> removeFilter(input: TextView, filter: Class<T>) {
            // Only exact class matches are removed, so a subclass of filter stays; the view's
            // filters are reset only when something was removed.
            val oldFilters = input.filters
            var newFilters: MutableList<InputFilter> = ArrayList()
            for (inputFilter in oldFilters) {
                if (inputFilter.javaClass != filter) {
                    newFilters.add(inputFilter)
                }
            }
            if (newFilters.size < oldFilters.size) {
                input.filters = newFilters.toTypedArray()
            }
        }
    }
}
