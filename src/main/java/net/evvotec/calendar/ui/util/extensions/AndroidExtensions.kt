package net.evvotec.calendar.ui.util.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

import net.evvotec.calendar.di.Component
import net.evvotec.calendar.ui.viewmodel.factory.FragmentViewModelFactory

/**
 * Inflates with this group as the parent for layout params but does not attach it; the caller adds
 * the returned view.
 */
fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * Always uses the long toast duration.
 */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/** Fragment-scoped view models created by a factory injected from the calendar component. */
inline fun <reified VM : ViewModel> Fragment.injectableFragmentViewModels(): Lazy<VM> =
    viewModels({ this }, { FragmentViewModelFactory(Component.calendarComponent) })
