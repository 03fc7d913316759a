/*
 * Shows a "back to call" banner whose look reflects the call state: default, medium, critical, no
 * connection, hidden or disabled. qualityTag records the state applied last. Every state method
 * returns early when that state is already set, so repeated calls do nothing. Otherwise a state
 * method updates, each in its own way, the visibility, the equalizer, the background and status
 * bar, the quality icon, and the title and subtitle. The setVisibility override ties plain
 * visibility changes to these states: GONE resets to HIDE, and any other value applies the default
 * state, unless the banner is DISABLED. The binding is assembled by hand from the children found
 * in init.
 */
package net.evvotec.sip.ui.component.widgets.activecall

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import net.evvotec.sip.R
import net.evvotec.sip.databinding.BackToCallBinding
import net.evvotec.sip.ui.widgets.activecall.NetworkQualityLayout.QualityTag
import net.evvotec.sip.utils.ui.applyStatusBarColor
import net.evvotec.sip.utils.ui.applyStatusBarColorAndBackground
import net.evvotec.sip.utils.ui.getActivity
import net.evvotec.sip.utils.ui.setVisibleOrGone

class BackToCallLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: BackToCallBinding
    /**
     * This is the guard value that every state method and setVisibility compare against. Assigning
     * it directly from outside can make a later state call return early without changing the
     * views.
     */
    var qualityTag: QualityTag = QualityTag.HIDE
    /**
     * This value is passed to applyStatusBarColor only when the banner goes GONE. It restores the
     * status bar that the visible states had recolored.
     */
    var defaultStatusBarColor: Int = R.attr.colorPrimary

    init {
        inflate(context, R.layout.back_to_call, this@BackToCallLayout)

        val equalizer = ViewBindings.findChildViewById<ActiveCallAnimatedEqualizerWidget>(this, R.id.animatedEqualizer)
            ?: throw missingViewException(R.id.animatedEqualizer)
        val qualityIcon = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.networkQualityIcon)
            ?: throw missingViewException(R.id.networkQualityIcon)
        val subtitleView = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.subtitle)
            ?: throw missingViewException(R.id.subtitle)
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.title)
            ?: throw missingViewException(R.id.title)
        // titleLayout is only checked for presence and is not part of the binding.
        ViewBindings.findChildViewById<LinearLayout>(this, R.id.titleLayout)
            ?: throw missingViewException(R.id.titleLayout)

        binding = BackToCallBinding(
            this@BackToCallLayout,
            equalizer,
            qualityIcon,
            subtitleView,
            titleView
        )
    }

    private fun missingViewException(viewId: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
    }

    private val animatedEqualizer: ActiveCallAnimatedEqualizerWidget
        get() = binding.animatedEqualizer

    private val networkQualityIcon: AppCompatImageView
        get() = binding.networkQualityIcon

    private val subTitle: AppCompatTextView
        get() = binding.subtitle

    private val title: AppCompatTextView
        get() = binding.title

    /**
     * The visibility is changed before the tag is set. If that change reaches the setVisibility
     * override, the override first applies the default state, and the critical state then
     * overwrites it.
     */
    fun showCriticalState(bluetoothAudioIsAvailable: Boolean) {
        if (qualityTag == QualityTag.CRITICAL) {
            return
        }

        setVisibleOrGone(true)

        qualityTag = QualityTag.CRITICAL
        animatedEqualizer.hide()

        getActivity()?.let { applyStatusBarColorAndBackground(it, R.drawable.bg_back_to_call_bad) }
        background = ContextCompat.getDrawable(context, R.drawable.bg_back_to_call_bad)

        networkQualityIcon.setImageResource(R.drawable.ic_signal_critical_small)
        networkQualityIcon.setVisibleOrGone(true)

        title.text = context.getString(R.string.call_active)

        // The Bluetooth case formats call_quality_bad with two string arguments. Otherwise only
        // the colored subtitle text is shown.
        subTitle.text = if (bluetoothAudioIsAvailable) {
            context.getString(
                R.string.call_quality_bad,
                context.getString(R.string.pbx_calling_subtitle_text_colored),
                context.getString(R.string.pbx_calling_subtitle_text_brackets)
            )
        } else {
            context.getString(R.string.pbx_calling_subtitle_text_colored)
        }

        subTitle.setVisibleOrGone(true)
    }

    /**
     * The tag is set before the visibility change. A re-entrant showDefaultState from the
     * setVisibility override therefore stops at the guard above.
     */
    fun showDefaultState() {
        if (qualityTag == QualityTag.DEFAULT) {
            return
        }

        qualityTag = QualityTag.DEFAULT

        setVisibleOrGone(true)

        animatedEqualizer.show()

        getActivity()?.let { applyStatusBarColorAndBackground(it, R.drawable.bg_back_to_call_normal) }
        background = ContextCompat.getDrawable(context, R.drawable.bg_back_to_call_normal)

        // A resource id of 0 clears the icon's image.
        networkQualityIcon.setImageResource(0)
        networkQualityIcon.setVisibleOrGone(false)

        title.text = context.getString(R.string.call_active)
        subTitle.setVisibleOrGone(false)
    }

    /**
     * Only the equalizer, background and title change here. Visibility, status bar, icon and
     * subtitle keep their previous values. While DISABLED, setVisibility skips all state handling,
     * but the show methods can still leave this state because each of them checks only its own
     * tag.
     */
    fun disable() {
        if (qualityTag == QualityTag.DISABLED) {
            return
        }

        qualityTag = QualityTag.DISABLED

        animatedEqualizer.setVisibleOrGone(false)

        background = ContextCompat.getDrawable(context, R.drawable.bg_back_to_call_normal)

        title.text = context.getString(R.string.call_active)
    }

    /**
     * This matches the default state except for the medium background. The equalizer stays
     * animated.
     */
    fun showMediumState() {
        if (qualityTag == QualityTag.MEDIUM) {
            return
        }

        setVisibleOrGone(true)

        qualityTag = QualityTag.MEDIUM
        animatedEqualizer.show()

        getActivity()?.let { applyStatusBarColorAndBackground(it, R.drawable.bg_back_to_call_medium) }
        background = ContextCompat.getDrawable(context, R.drawable.bg_back_to_call_medium)

        networkQualityIcon.setImageResource(0)
        networkQualityIcon.setVisibleOrGone(false)

        title.text = context.getString(R.string.call_active)
        subTitle.setVisibleOrGone(false)
    }

    /**
     * Like the critical state, this hides the equalizer and shows an icon and a subtitle, but with
     * no Bluetooth variant.
     */
    fun showNoConnectionState() {
        if (qualityTag == QualityTag.NO_CONNECTION) {
            return
        }

        setVisibleOrGone(true)

        qualityTag = QualityTag.NO_CONNECTION
        animatedEqualizer.hide()

        getActivity()?.let { applyStatusBarColorAndBackground(it, R.drawable.bg_back_to_call_bad) }
        background = ContextCompat.getDrawable(context, R.drawable.bg_back_to_call_bad)

        networkQualityIcon.setImageResource(R.drawable.ic_no_connection)
        networkQualityIcon.setVisibleOrGone(true)

        title.text = context.getString(R.string.call_active)

        subTitle.text = context.getString(R.string.pbx_calling_subtitle_text5)
        subTitle.setVisibleOrGone(true)
    }

    /**
     * The equalizer ignores this call while it is not visible.
     */
    fun startEqualizer() {
        animatedEqualizer.startAnimation()
    }

    /**
     * super runs first, so the new visibility is already in effect when the tag logic reads or
     * changes state. Any value other than GONE, including INVISIBLE, resets to the default state.
     * For example, with the tag at CRITICAL, setVisibility(VISIBLE) calls showDefaultState.
     * CRITICAL differs from DEFAULT, so the critical look is replaced.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (qualityTag == QualityTag.DISABLED) {
            return
        }

        if (visibility == GONE) {
            if (qualityTag == QualityTag.HIDE) {
                return
            }

            qualityTag = QualityTag.HIDE

            animatedEqualizer.hide()

            getActivity()?.applyStatusBarColor(defaultStatusBarColor)
            background = ContextCompat.getDrawable(context, R.drawable.bg_back_to_call_normal)

            networkQualityIcon.setImageResource(0)
            networkQualityIcon.setVisibleOrGone(false)

            title.text = context.getString(R.string.call_active)
            subTitle.setVisibleOrGone(false)
        } else {
            showDefaultState()
        }
    }
}
