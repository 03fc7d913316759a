/*
 * Shows a call-rating dialog backed by a presenter that the MVP library injects, with its views
 * reached through a view-binding delegate. onViewCreated connects the rating bar and the title and
 * subtitle texts to listeners that hold this dialog, and onDestroyView removes them. When told the
 * rating was sent, the dialog shows a snackbar through its host activity.
 */
package net.evvotec.sip.ui.dialogs

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import net.evvotec.sip.R
import net.evvotec.sip.databinding.DialogCallRatingLayoutBinding
import net.evvotec.sip.di.application.user.HasUserComponent
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MainModule
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter
import net.evvotec.sip.ui.mvp.views.CallRatingView

class RatingDialog : MvpAppCompatDialogFragment(R.layout.dialog_call_rating_layout), CallRatingView {

    @InjectPresenter
    lateinit var presenter: CallRatingPresenter

    val binding by viewBinding(DialogCallRatingLayoutBinding::bind)

    /**
     * Builds a new MainComponent on every read. It is null when the activity does not implement
     * HasUserComponent or has no user component.
     */
    val component: MainComponent?
        get() = (activity as? HasUserComponent)?.userComponent?.createMainComponent(MainModule())

    override fun getTheme(): Int {
        return R.style.RatingDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component
    }

    override fun onDestroyView() {
        // The listeners are cleared before super.onDestroyView, while the binding can still reach
        // the views.
        binding.apply {
            ratingBar.setOnRatingChangedListener(null)
            subtitleText.setOnClickListener(null)
            titleText.setOnClickListener(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // A disabled view ignores clicks, so the subtitle's listener has no effect until the
            // view is enabled.
            subtitleText.isEnabled = false

            ratingBar.setOnRatingChangedListener(RatingSelectionListener(this@RatingDialog))

            subtitleText.setOnClickListener(RatingDialogClickListener(this@RatingDialog, 0))

            titleText.setOnClickListener(RatingDialogClickListener(this@RatingDialog, 1))
        }
    }

    /**
     * Nothing is shown if the host activity is not a BaseActivity.
     */
    override fun showSent() {
        (activity as? BaseActivity)?.showSnackBar(
            SnackBarHelper(
                R.string.call_rating_sent, 0
            )
        )
    }

    class Builder
}
