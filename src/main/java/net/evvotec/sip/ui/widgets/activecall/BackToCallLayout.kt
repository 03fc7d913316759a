/*
 * Renders the back-to-call bar, whose colours, icon and text reflect the quality of the current
 * call. Construction inflates the layout and gathers the needed views into a binding; a missing
 * view stops construction. Each public quality setter switches the equalizer, the activity's
 * status bar, the background, the icon, the title and the subtitle together. It records the new
 * state in qualityTag, and that record makes repeat calls return early. The visibility override
 * ties the state to visibility: GONE resets to the HIDE look and restores the status bar colour,
 * while any other value applies the default look, unless the bar is DISABLED.
 */
package net.evvotec.sip.ui.widgets.activecall

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.widgets.activecall.NetworkQualityLayout.QualityTag
import net.evvotec.sip.utils.ui.applyStatusBarColorAndBackground
import net.evvotec.sip.utils.ui.getActivity as findActivity
import net.evvotec.sip.utils.ui.applyStatusBarColor as setStatusBarColor
import net.evvotec.sip.utils.ui.setVisibleOrGone as setVisible

class BackToCallLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Assigned once in init and read only through the private getters below.
     */
    private val binding: BackToCallBinding
    /**
     * Starts as HIDE and returns to HIDE only through setVisibility(GONE). The setters compare
     * against it first, so repeating the current quality costs nothing.
     */
    private var qualityTag: QualityTag = QualityTag.HIDE
    /**
     * The default is an attribute resource id, not a colour value, and it is passed as is to
     * setStatusBarColor when the bar is hidden.
     */
    var defaultStatusBarColor: Int = R.attr.colorDefaultStatusBar

    init {
        LayoutInflater.from(context).inflate(R.layout.back_to_call, this)
        val equalizerView = findViewById<ActiveCallAnimatedEqualizerWidget>(R.id.animated_equalizer)
            ?: missingView(R.id.animated_equalizer)
        val qualityIconView = findViewById<AppCompatImageView>(R.id.network_quality_icon)
            ?: missingView(R.id.network_quality_icon)
        val subtitleView = findViewById<AppCompatTextView>(R.id.subtitle)
            ?: missingView(R.id.subtitle)
        // This id comes from the sdk.pendo.io resource class rather than the app's own.
        val titleView = findViewById<AppCompatTextView>(sdk.pendo.io.R.id.title)
            ?: missingView(sdk.pendo.io.R.id.title)
        // The result is unused; the call only checks that the container exists.
        findViewById<LinearLayout>(R.id.titleContainer)
            ?: missingView(R.id.titleContainer)
        binding = BackToCallBinding(
            this,
            equalizerView,
            qualityIconView,
            subtitleView,
            titleView,
        )
    }

    private fun missingView(@IdRes id: Int): Nothing {
        val name = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    /**
     * An Activity extension so it can be called on the nullable result of findActivity with ?.,
     * giving the status bar the same drawable as the bar's background.
     */
    private fun Activity.setStatusBarDrawable(@DrawableRes drawable: Int) =
        applyStatusBarColorAndBackground(this, drawable)

    private val animatedEqualizer: ActiveCallAnimatedEqualizerWidget get() = binding.animatedEqualizer
    private val networkQualityIcon: AppCompatImageView get() = binding.networkQualityIcon
    private val subTitle: AppCompatTextView get() = binding.subtitle
    private val title: AppCompatTextView get() = binding.title

    /**
     * Critical is the only state that shows the subtitle, alongside a warning icon, with the
     * equalizer hidden.
     */
    fun setCriticalQuality() {
        if (qualityTag == QualityTag.CRITICAL) return
        this.setVisible(true)
        qualityTag = QualityTag.CRITICAL
        animatedEqualizer.hideEqualizer()
        // If no activity is found, only the bar's own background changes and the status bar keeps
        // its colour.
        this.findActivity()?.setStatusBarDrawable(
            R.drawable.active_call_critical_quality
        )
        background = ContextCompat.getDrawable(
            context,
            R.drawable.active_call_critical_quality
        )

        networkQualityIcon.setImageResource(R.drawable.ic_warning)
        networkQualityIcon.setVisible(true)
        title.text = context.getString(
            R.string.active_call_quality_poor_connection
        )
        subTitle.setVisible(true)
    }

    fun setDefaultQuality() {
        if (qualityTag == QualityTag.DEFAULT) return
        // The tag is set before the bar is made visible. If showing re-enters setVisibility and,
        // through it, this method, the early return stops the loop.
        qualityTag = QualityTag.DEFAULT
        this.setVisible(true)
        animatedEqualizer.showEqualizer()
        this@BackToCallLayout.findActivity()?.setStatusBarDrawable(
            R.drawable.active_call_quality
        )
        background = ContextCompat.getDrawable(
            context,
            R.drawable.active_call_quality
        )

        // Resource id 0 clears the icon before it is hidden.
        networkQualityIcon.setImageResource(0)
        networkQualityIcon.setVisible(false)
        title.text = context.getString(
            R.string.back_to_call
        )
        subTitle.setVisible(false)
    }

    fun setMediumQuality() {
        if (qualityTag == QualityTag.MEDIUM) return
        this.setVisible(true)
        qualityTag = QualityTag.MEDIUM
        animatedEqualizer.showEqualizer()
        this@BackToCallLayout.findActivity()?.setStatusBarDrawable(
            R.drawable.active_call_medium_quality
        )
        background = ContextCompat.getDrawable(
            context,
            R.drawable.active_call_medium_quality
        )

        networkQualityIcon.setImageResource(0)
        networkQualityIcon.setVisible(false)
        title.text = context.getString(
            R.string.back_to_call
        )
        subTitle.setVisible(false)
    }

    /**
     * Touches only the equalizer, background and title. Bar visibility, status bar, icon and
     * subtitle keep whatever the previous state left them as, and setVisibility ignores state
     * changes while DISABLED.
     */
    fun setDisabledQuality() {
        if (qualityTag == QualityTag.DISABLED) return
        qualityTag = QualityTag.DISABLED
        // Hides the equalizer directly rather than through hideEqualizer, so its lock is not
        // taken.
        animatedEqualizer.setVisible(false)
        background = ContextCompat.getDrawable(
            context,
            R.drawable.active_call_quality
        )

        title.text = context.getString(
            R.string.back_to_call
        )
    }

    /**
     * Uses the critical colours but a block icon and the no-connection title, with the subtitle
     * hidden.
     */
    fun setNoConnectionQuality() {
        if (qualityTag == QualityTag.NO_CONNECTION) return
        this.setVisible(true)
        qualityTag = QualityTag.NO_CONNECTION
        animatedEqualizer.hideEqualizer()
        this@BackToCallLayout.findActivity()?.setStatusBarDrawable(
            R.drawable.active_call_critical_quality
        )
        background = ContextCompat.getDrawable(
            context,
            R.drawable.active_call_critical_quality
        )

        networkQualityIcon.setImageResource(R.drawable.ic_block_outline)
        networkQualityIcon.setVisible(true)
        title.text = context.getString(
            R.string.active_call_quality_no_connection
        )
        subTitle.setVisible(false)
    }

    fun startEqualizerAnimation() {
        // The equalizer starts only if it is VISIBLE itself, so after a critical or no-connection
        // state this does nothing.
        animatedEqualizer.startAnimation()
    }

    override fun setVisibility(visibility: Int) {
        // Runs first, so the view's visibility changes even when the DISABLED check returns next.
        super.setVisibility(visibility)
        if (qualityTag == QualityTag.DISABLED) return
        // Only GONE resets to the hidden look; INVISIBLE falls to the else branch like VISIBLE.
        if (visibility == View.GONE) {
            // Skips the reset when it is already hidden, so repeated GONE calls do no work.
            if (qualityTag != QualityTag.HIDE) {
                qualityTag = QualityTag.HIDE
                animatedEqualizer.hideEqualizer()
                this.findActivity()?.let { it.setStatusBarColor(defaultStatusBarColor) }
                background = ContextCompat.getDrawable(context, R.drawable.active_call_quality)
                networkQualityIcon.setImageResource(0)
                networkQualityIcon.setVisible(false)
                title.text = context.getString(R.string.back_to_call)
                subTitle.setVisible(false)
            }
        } else {
            // Any non-GONE value replaces the current state with the default look. For example,
            // setVisibility(VISIBLE) while CRITICAL switches the bar to DEFAULT.
            setDefaultQuality()
        }
    }
}

/**
 * Views of back_to_call as this layout keeps them.
 */
private class BackToCallBinding(
    val root: BackToCallLayout,
    val animatedEqualizer: ActiveCallAnimatedEqualizerWidget,
    val networkQualityIcon: AppCompatImageView,
    val subtitle: AppCompatTextView,
    val title: AppCompatTextView,
)
