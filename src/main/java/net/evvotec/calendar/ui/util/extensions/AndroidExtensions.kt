/*
 * Small view and fragment helpers: inflating a layout against a parent without attaching it,
 * showing a long toast, creating fragment-scoped view models through FragmentViewModelFactory, and
 * a compiled pattern for conference links. The pattern reads the base domain from EnvConfig once,
 * when this file's top-level values are first initialised. The view-model helper dereferences
 * Component.calendarComponent with !!, so that component must be set before the lazy value is
 * first read.
 */
package net.evvotec.calendar.ui.util.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.util.regex.Pattern
import net.evvotec.calendar.EnvConfig
import androidx.lifecycle.ViewModel

import net.evvotec.calendar.di.Component
import net.evvotec.calendar.ui.viewmodel.factory.FragmentViewModelFactory

/**
 * Passing this as root with attachToRoot false resolves the layout's params against this parent
 * but leaves adding the view to the caller.
 */
fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * Always uses LENGTH_LONG, shown in the caller's context.
 */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/** Fragment-scoped view models created by a factory injected from the calendar component. */
inline fun <reified VM : ViewModel> Fragment.injectableFragmentViewModels(): Lazy<VM> =
    viewModels({ this }, factoryProducer = { FragmentViewModelFactory(Component.calendarComponent!!) })

/**
 * Finds a link to the service's own host inside a conference URL, skipping account and signup
 * pages; group 1 is that link.
 */
val meetingCodePattern: Pattern = Pattern.compile(
    ".*((?:http|https)://(?:.*\\.)?${EnvConfig.getBaseDomain()}(?!/(?:signup|accountmanager|admingateway|webconference|piid=))(?:[/\\?](?:(?:[a-zA-Z0-9[\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF\uD800\uDC00-\uD83F\uDFFD\uD840\uDC00-\uD87F\uDFFD\uD880\uDC00-\uD8BF\uDFFD\uD8C0\uDC00-\uD8FF\uDFFD\uD900\uDC00-\uD93F\uDFFD\uD940\uDC00-\uD97F\uDFFD\uD980\uDC00-\uD9BF\uDFFD\uD9C0\uDC00-\uD9FF\uDFFD\uDA00\uDC00-\uDA3F\uDFFD\uDA40\uDC00-\uDA7F\uDFFD\uDA80\uDC00-\uDABF\uDFFD\uDAC0\uDC00-\uDAFF\uDFFD\uDB00\uDC00-\uDB3F\uDFFD\uDB44\uDC00-\uDB7F\uDFFD&&[^\u00A0[\u2000-\u200A]\u2028\u2029\u202F\u3000]];/\\?:@&=#~\\-\\.\\+!\\*'\\(\\),_\\$])|(?:%[a-fA-F0-9]{2}))*)?).*",
    Pattern.CASE_INSENSITIVE or Pattern.DOTALL
)
