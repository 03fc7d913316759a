/*
 * Shows the active call's network quality inside a rounded horizontal view and publishes the
 * current state through a LiveData. Each public show or hide method returns early if the state is
 * already set. Otherwise it updates visibility, clickability, the equalizer animation, the status
 * bar, the optional toolbar, the background and the label, then calls the interactor's
 * onQualityChanged. networkQualityInteractor must be assigned before any of these methods runs, or
 * the lateinit access throws. Once the critical state is active, the toolbar keeps its critical
 * styling through good and medium updates until hideQuality or showNoConnection clears it.
 */
package net.evvotec.sip.ui.widgets.activecall

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.NetworkQualityLayoutBinding
import net.evvotec.sip.domain.interactors.call.INetworkQualityInteractor
import net.evvotec.sip.ui.util.ContextUtils
import net.evvotec.sip.ui.component.widgets.RoundedCornerView
import net.evvotec.sip.utils.ui.applyStatusBarColor
import net.evvotec.sip.utils.ui.applyStatusBarColorAndBackground
import net.evvotec.sip.utils.ui.getActivity
import net.evvotec.sip.utils.ui.setVisibleOrGone

class NetworkQualityLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundedCornerView(context, attrs, defStyle) {

    private lateinit var binding: NetworkQualityLayoutBinding

    /**
     * Starts at DEFAULT. A repeated call for the state already held does nothing, and it also
     * skips onQualityChanged.
     */
    private val mutableQualityState: MutableLiveData<QualityTag> =
        MutableLiveData(QualityTag.DEFAULT)
    val qualityState: LiveData<QualityTag> = mutableQualityState

    var beepHapticEnabled = false
    /**
     * The setter rewrites the toolbar title right away, so changing this while CRITICAL is shown
     * takes effect at once.
     */
    var externalCallingEnabled = false
        set(value) {
            field = value
            toolBarTitle?.text = criticalQualityTitle
        }

    /**
     * Set after the alert plays, and nothing here resets it, so the alert plays at most once per
     * view instance.
     */
    private var criticalHapticFired = false
    /**
     * True from a confirmed showCritical until the next hideQuality or showNoConnection. While it
     * is true, showGood and showMedium leave the status bar, toolbar and click listener in their
     * critical look.
     */
    private var criticalQualityActive = false

    lateinit var networkQualityInteractor: INetworkQualityInteractor

    var toolBar: View? = null
    var toolBarTitle: TextView? = null
    var switchToCarrierListener: (() -> Unit)? = null
    /**
     * With external calling enabled, the title has two lines: the option text, a newline, then the
     * action text. Otherwise it has only the option text.
     */
    private val criticalQualityTitle: String
        get() {
            return if (externalCallingEnabled) {
                context.getString(R.string.active_call_quality_poor_connection_option) +
                        "\n" +
                        context.getString(R.string.active_call_quality_poor_connection_action)
            } else {
                context.getString(R.string.active_call_quality_poor_connection_option)
            }
        }

    private val animatedEqualizer
        get() = binding.animatedEqualizer
    private val networkQualityIcon
        get() = binding.networkQualityIcon
    private val networkQualityLabel
        get() = binding.networkQualityLabel

    init {
        LayoutInflater.from(context).inflate(R.layout.network_quality_layout, this)
        NetworkQualityLayoutBinding.bind(this).also {
            binding = it
        }
        beepHapticEnabled = true
        // The setter runs here, but toolBarTitle is still null, so it changes no text yet.
        externalCallingEnabled = true
        orientation = HORIZONTAL
    }

    fun showNoConnection() {
        if (mutableQualityState.value == QualityTag.NO_CONNECTION) return

        mutableQualityState.value = QualityTag.NO_CONNECTION
        // Cleared so that a later good or medium state restores the normal toolbar.
        criticalQualityActive = false

        setVisibleOrGone(true)
        isClickable = false

        animatedEqualizer.hide()

        getActivity()?.applyStatusBarColor(R.attr.colorDefaultActiveCallStatusBar)

        toolBarTitle?.setVisibleOrGone(false)
        // The toolBar!! inside the argument is evaluated only when toolBar is non-null, because
        // the safe call skips the whole call otherwise.
        toolBar?.setBackgroundColor(
            ContextCompat.getColor(toolBar!!.context, android.R.color.transparent)
        )
        toolBar?.setOnClickListener(null)

        // An alpha of 76 out of 255 makes the no-connection background about 30% opaque, against
        // full opacity for the other states.
        applyBackground(76, R.attr.uiBgDefault)
        networkQualityIcon.setImageResource(R.drawable.ic_no_connection)
        networkQualityLabel.text = context.getString(R.string.active_call_quality_no_connection)
        networkQualityInteractor.onQualityChanged()
    }

    fun showCritical() {
        // From NO_CONNECTION, a critical report hides the widget instead, and passing true
        // restores the default status bar color.
        if (mutableQualityState.value == QualityTag.NO_CONNECTION) {
            hideQuality(true)
            return
        }

        // Every critical report reaches the interactor, even when the state is already CRITICAL.
        // Until the interactor confirms it, the view keeps its current state.
        networkQualityInteractor.onCriticalQualityReceived()
        // The critical state is only shown once the interactor confirms it
        if (networkQualityInteractor.isCriticalQualityConfirmed()) {
            // The duplicate check comes after the report, so repeated critical reports are still
            // passed on.
            if (mutableQualityState.value == QualityTag.CRITICAL) return

            mutableQualityState.value = QualityTag.CRITICAL

            setVisibleOrGone(true)
            isClickable = true

            animatedEqualizer.hide()

            // The alert needs beepHapticEnabled and must not have fired before.
            if (beepHapticEnabled && !criticalHapticFired) {
                networkQualityInteractor.playCriticalQualityAlert()
                criticalHapticFired = true
            }

            criticalQualityActive = true

            getActivity()?.let { applyStatusBarColorAndBackground(it, R.drawable.active_call_critical_quality) }

            toolBarTitle?.setVisibleOrGone(true)
            toolBar?.background =
                ContextCompat.getDrawable(toolBar!!.context, R.drawable.active_call_critical_quality)
            // The toolbar tap is forwarded to switchToCarrierListener; if that is null, the tap
            // does nothing.
            toolBar?.setOnClickListener {
                switchToCarrierListener?.invoke()
            }

            applyBackground(255, R.attr.uiPrimaryError)
            networkQualityIcon.setImageResource(R.drawable.ic_warning)
            networkQualityLabel.text = context.getString(R.string.active_call_quality_critical)
            networkQualityInteractor.onQualityChanged()
        }
    }

    fun showGood() {
        if (mutableQualityState.value == QualityTag.GOOD) return

        mutableQualityState.value = QualityTag.GOOD

        setVisibleOrGone(true)
        isClickable = true

        animatedEqualizer.show()

        // The toolbar and status bar are reset only when no critical state is active.
        if (!criticalQualityActive) {
            getActivity()?.applyStatusBarColor(R.attr.colorDefaultActiveCallStatusBar)

            toolBarTitle?.setVisibleOrGone(false)
            toolBar?.setBackgroundColor(
                ContextCompat.getColor(toolBar!!.context, android.R.color.transparent)
            )
            toolBar?.setOnClickListener(null)
        }

        applyBackground(255, R.attr.uiPrimarySuccess)
        // Resource id 0 clears the icon, so only the label and the equalizer show the quality.
        networkQualityIcon.setImageResource(0)
        networkQualityLabel.text = context.getString(R.string.active_call_quality_good)
        networkQualityInteractor.onQualityChanged()
    }

    fun showMedium() {
        if (mutableQualityState.value == QualityTag.MEDIUM) return

        mutableQualityState.value = QualityTag.MEDIUM

        setVisibleOrGone(true)
        isClickable = true

        animatedEqualizer.show()

        if (!criticalQualityActive) {
            getActivity()?.applyStatusBarColor(R.attr.colorDefaultActiveCallStatusBar)

            toolBarTitle?.setVisibleOrGone(false)
            toolBar?.setBackgroundColor(
                ContextCompat.getColor(toolBar!!.context, android.R.color.transparent)
            )
            toolBar?.setOnClickListener(null)
        }

        applyBackground(255, R.attr.uiPrimaryWarning)
        networkQualityIcon.setImageResource(0)
        networkQualityLabel.text = context.getString(R.string.active_call_quality_medium)
        networkQualityInteractor.onQualityChanged()
    }

    /**
     * normalizeStatusBarColor decides whether the status bar returns to its default color. With
     * false, the status bar keeps whatever color it had.
     */
    fun hideQuality(normalizeStatusBarColor: Boolean) {
        if (mutableQualityState.value == QualityTag.HIDE) return

        mutableQualityState.value = QualityTag.HIDE
        criticalQualityActive = false

        setVisibleOrGone(false)
        isClickable = false

        animatedEqualizer.hide()

        if (normalizeStatusBarColor) {
            getActivity()?.applyStatusBarColor(R.attr.colorDefaultActiveCallStatusBar)
        }

        toolBarTitle?.setVisibleOrGone(false)
        toolBar?.setBackgroundColor(
            ContextCompat.getColor(toolBar!!.context, android.R.color.transparent)
        )
        toolBar?.setOnClickListener(null)

        // Removes the background drawable entirely instead of recoloring it.
        setBackgroundResource(0)
        networkQualityIcon.setImageResource(0)
        networkQualityLabel.text = ""
        networkQualityInteractor.onQualityChanged()
    }

    /**
     * Builds a new ShapeDrawable on each call and fills it with the theme color resolved from
     * colorAttr. Setting alpha after color overrides the color's own alpha, so alpha 255 is fully
     * opaque and 76 is about 30%.
     */
    private fun applyBackground(alpha: Int, @AttrRes colorAttr: Int) {
        val networkQualityShape = ShapeDrawable()
        networkQualityShape.paint.apply {
            color = ContextUtils.resolveThemeColor(context, colorAttr)
            this.alpha = alpha
        }

        background = networkQualityShape
    }

    /**
     * Restarts the equalizer animation without touching the quality state.
     */
    fun resetEqualizer() {
        animatedEqualizer.startAnimation()
    }

    /**
     * None of the methods here sets DISABLED, and DEFAULT is only the initial value, so after the
     * first update the state is GOOD, MEDIUM, CRITICAL, NO_CONNECTION or HIDE.
     */
    enum class QualityTag {
        DISABLED,
        DEFAULT,
        GOOD,
        MEDIUM,
        CRITICAL,
        NO_CONNECTION,
        HIDE
    }

    companion object {
        const val DEFAULT_STATE_CODE = 0
    }
}
