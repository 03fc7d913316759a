/*
 * Serves as a base for MVP fragments whose whole view is Compose; subclasses supply Content() and
 * may override injectDependencies, fragmentTag and onBackPressed. onAttach takes the logout helper
 * from a hosting BaseActivity. The final onCreate then runs injectDependencies before
 * super.onCreate and starts a SessionCheckFailed logout when it returns false. onCreateView wraps
 * Content in a full-size themed Surface that lives until the view lifecycle is destroyed.
 */
package net.evvotec.sip.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.arellomobile.mvp.MvpAppCompatFragment
import com.daldevo.unidroid.core.theme.LocalBackgroundColor
import net.evvotec.sip.di.HasComponent
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.ui.UnidroidLoggerBridge
import net.evvotec.sip.utils.ui.setThemedContent
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

abstract class BaseComposeFragment : MvpAppCompatFragment() {

    val logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Session)
    val fragmentClassName = javaClass.simpleName

    /**
     * Stays null unless the host is a BaseActivity. The logout path in onCreate uses it with !!,
     * so it must be set before onCreate.
     */
    var logoutHelper: ILogoutHelper? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            logoutHelper = context.logoutHelper
        }
    }

    @Composable
    abstract fun Content()

    /**
     * The default true means nothing to inject. An override returns false to make onCreate log the
     * user out.
     */
    open fun injectDependencies(): Boolean = true

    /**
     * Injection happens before super.onCreate. After a logout is started, super.onCreate still
     * runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        logger.d("[$fragmentTag]")
        if (!injectDependencies()) {
            logger.e("[$fragmentTag, Dependency was not injected, logout]")
            val logoutReason = LogoutReason.SessionCheckFailed
            // With an attached activity, logout gets it. Otherwise only handleLogoutReason is
            // called.
            activity?.let {
                logoutHelper!!.logout(it, logoutReason)
            } ?: logoutHelper!!.handleLogoutReason(logoutReason)
        }
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            id = android.R.id.content
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )

            setThemedContent(logger = UnidroidLoggerBridge(logger)) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = LocalBackgroundColor.current
                ) {
                    // Qualified: inside apply, a bare Content() is the ComposeView's own, which composes itself again.
                    this@BaseComposeFragment.Content()
                }
            }
        }
    }

    /**
     * The title is a string resource id; nothing happens when detached.
     */
    fun setActivityTitle(title: Int) {
        activity?.setTitle(title)
    }

    /**
     * A null activity gives null. A host that is not HasComponent, or a component that is not T,
     * throws ClassCastException.
     */
    fun <T : Any?> getComponent(clazz: Class<T>): T? {
        return (activity as HasComponent<*>?)?.let { clazz.cast(it.component) }
    }

    /**
     * This defaults to the class's simple name and labels onCreate's log lines.
     */
    open val fragmentTag: String
        get() = fragmentClassName

    /**
     * The default false reports the press as not handled.
     */
    open fun onBackPressed(): Boolean = false

}
