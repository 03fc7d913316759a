/*
 * A bottom bar for chat message navigation that switches between a loading state and a navigation
 * state with up and down arrows. Callers push the state in through setMode with a Mode value.
 * setMode sets which text and spinner are visible and passes the allowed direction to
 * setUpDirectionIcons, which tints and enables each arrow. Taps on the arrows come back through
 * onClick and are forwarded as NavClickEvent values to the single callback stored by
 * setNavClickCallback.
 */
package net.evvotec.sip.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import net.serverdata.ringscape.R
import net.evvotec.sip.ui.util.ContextUtils

class ChatNavigationBottomBar : FrameLayout, View.OnClickListener {

    private val loadingText: TextView
    private val loadingProgressBar: ProgressBar
    private val navigationText: TextView
    private val navigationProgressBar: ProgressBar
    private val upButton: ImageView
    private val downButton: ImageView

    /**
     * Theme colors resolved once in each constructor. setActive and setInactive apply them as
     * color filters over the arrow icons.
     */
    private val activeIconColor: Int
    private val inactiveIconColor: Int

    /**
     * Only one listener is kept. A later setNavClickCallback call replaces it, and null clears it,
     * after which arrow taps produce no call.
     */
    private var navClickListener: ((NavClickEvent) -> Unit)? = null

    /**
     * Each of the three constructors repeats the same setup. The layout is inflated straight into
     * this FrameLayout, the views are looked up from it, and this view becomes the click listener
     * of both arrows. Until setMode runs, both arrows stay clickable, because setOnClickListener
     * makes a view clickable, and they carry no tint from this class.
     */
    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_chat_navigation_tab, this)
        loadingText = view.findViewById(R.id.loading_text)
        loadingProgressBar = view.findViewById(R.id.loading_progress_bar)
        navigationText = view.findViewById(R.id.navigation_text)
        navigationProgressBar = view.findViewById(R.id.navigation_progress_bar)
        upButton = view.findViewById(R.id.up)
        downButton = view.findViewById(R.id.down)
        upButton.setOnClickListener(this)
        downButton.setOnClickListener(this)
        activeIconColor = ContextUtils.resolveThemeColor(context, R.attr.uiIconMain)
        inactiveIconColor = ContextUtils.resolveThemeColor(context, R.attr.uiIconDisabled)
    }

    /**
     * Same setup as the single-argument constructor, used when the bar comes from XML with
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_chat_navigation_tab, this)
        loadingText = view.findViewById(R.id.loading_text)
        loadingProgressBar = view.findViewById(R.id.loading_progress_bar)
        navigationText = view.findViewById(R.id.navigation_text)
        navigationProgressBar = view.findViewById(R.id.navigation_progress_bar)
        upButton = view.findViewById(R.id.up)
        downButton = view.findViewById(R.id.down)
        upButton.setOnClickListener(this)
        downButton.setOnClickListener(this)
        activeIconColor = ContextUtils.resolveThemeColor(context, R.attr.uiIconMain)
        inactiveIconColor = ContextUtils.resolveThemeColor(context, R.attr.uiIconDisabled)
    }

    /**
     * Same setup again, also passing defStyleAttr on to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_chat_navigation_tab, this)
        loadingText = view.findViewById(R.id.loading_text)
        loadingProgressBar = view.findViewById(R.id.loading_progress_bar)
        navigationText = view.findViewById(R.id.navigation_text)
        navigationProgressBar = view.findViewById(R.id.navigation_progress_bar)
        upButton = view.findViewById(R.id.up)
        downButton = view.findViewById(R.id.down)
        upButton.setOnClickListener(this)
        downButton.setOnClickListener(this)
        activeIconColor = ContextUtils.resolveThemeColor(context, R.attr.uiIconMain)
        inactiveIconColor = ContextUtils.resolveThemeColor(context, R.attr.uiIconDisabled)
    }

    fun setNavClickCallback(callback: ((NavClickEvent) -> Unit)?) {
        this.navClickListener = callback
    }

    /**
     * Loading shows only its text and spinner. Navigation shows its text, a spinner only when
     * loading is true, and the arrows allowed by availableNavDirection.
     */
    sealed class Mode {
        data class Loading(val text: String) : Mode()
        data class Navigation(val text: String, val availableNavDirection: NavDirection, val loading: Boolean) : Mode()
    }

    fun setMode(mode: Mode) {
        when (mode) {
            is Mode.Loading -> {
                loadingProgressBar.visibility = View.VISIBLE
                loadingText.visibility = View.VISIBLE
                loadingText.text = mode.text
                // INVISIBLE rather than GONE keeps the hidden views' space in the layout, so the
                // two modes occupy the same slots.
                navigationText.visibility = View.INVISIBLE
                navigationProgressBar.visibility = View.INVISIBLE
                // Both arrows are greyed and made non-clickable while loading, whatever direction
                // was shown before.
                setUpDirectionIcons(NavDirection.NO_ONE)
            }

            is Mode.Navigation -> {
                loadingProgressBar.visibility = View.INVISIBLE
                loadingText.visibility = View.INVISIBLE
                navigationText.visibility = View.VISIBLE
                navigationText.text = mode.text
                // The second spinner can run next to the navigation text. For example,
                // Navigation("3 of 10", UP, true) shows the text, the spinner, an active up arrow
                // and an inactive down arrow.
                if (mode.loading) {
                    navigationProgressBar.visibility = View.VISIBLE
                } else {
                    navigationProgressBar.visibility = View.INVISIBLE
                }
                setUpDirectionIcons(mode.availableNavDirection)
            }
        }
    }

    /**
     * Maps the direction onto the two arrows. UP and DOWN each enable one arrow, UP_AND_DOWN
     * enables both, and NO_ONE disables both.
     */
    private fun setUpDirectionIcons(direction: NavDirection) {
        when (direction) {
            NavDirection.UP -> {
                setActive(upButton)
                setInactive(downButton)
            }

            NavDirection.DOWN -> {
                setInactive(upButton)
                setActive(downButton)
            }

            NavDirection.UP_AND_DOWN -> {
                setActive(upButton)
                setActive(downButton)
            }

            NavDirection.NO_ONE -> {
                setInactive(upButton)
                setInactive(downButton)
            }
        }
    }

    /**
     * An active arrow gets the main icon color and accepts clicks. setInactive undoes both, so
     * taps on a disabled arrow are not turned into clicks.
     */
    private fun setActive(view: ImageView) {
        view.setColorFilter(activeIconColor)
        view.isClickable = true
    }

    private fun setInactive(view: ImageView) {
        view.setColorFilter(inactiveIconColor)
        view.isClickable = false
    }

    /**
     * Dispatches by view id, so only the two arrows map to events. Any other view, a null view or
     * a missing callback results in no call.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.up -> {
                navClickListener?.invoke(NavClickEvent.UP)
            }

            R.id.down -> {
                navClickListener?.invoke(NavClickEvent.DOWN)
            }
        }
    }

    enum class NavClickEvent {
        UP,
        DOWN
    }

    /**
     * The arrows a Navigation mode allows. NO_ONE is also what Loading mode applies.
     */
    enum class NavDirection {
        UP,
        DOWN,
        UP_AND_DOWN,
        NO_ONE,
    }
}
