/*
 * Shows a dial pad screen for handing a call over to the carrier. It hosts a child DialPadFragment
 * and a switch button; a click passes the dial pad's number to the registered ICallback and logs
 * an analytics event. A number given to newInstance travels in the arguments Bundle and is pushed
 * into the dial pad once, during initUi. The owner supplies the callback and analytics through
 * setters, and slides the screen in or out with animateShow and animateHide, which also animate
 * the dial pad.
 */
package net.evvotec.sip.ui.fragments

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daldevo.uanalytics.IAnalytics
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.R
import net.evvotec.sip.utils.ui.AnimationUtil

class DialPadSwitchToCarrierFragment : BaseFragment() {

    /**
     * Receives the entered number, and is invoked only when that number is non-empty.
     */
    fun interface ICallback {

        fun onInitiateSwitchToCarrier(number: String)
    }

    /**
     * Child dial pad, either restored by the child fragment manager or created in initUi; it stays
     * null until initUi runs.
     */
    private var dialPad: DialPadFragment? = null
    private var callback: ICallback? = null

    private var analytics: IAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_dialpad_switch_to_carrier, container, false)

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        // Reuses a dial pad already attached under R.id.dialPad, as after recreation, so a second
        // one is not added. Otherwise it creates one, commits it, and keeps the reference straight
        // away.
        dialPad =
            childFragmentManager.findFragmentById(R.id.dialPad) as DialPadFragment?
                ?: DialPadFragment.newInstance(
                    DialPadFragment.ToolBarNavOption.ENABLE_TOOLBAR_BACK_NAVIGATION
                ).also {
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.dialPad, it, DialPadFragment.TAG)
                        .commit()
                }
        dialPad?.let {
            it.mode = 2
            view.findViewById<View>(R.id.switchToCarrierButton).setOnClickListener { view ->
                onSwitchToCarrierClick(it, this, view)
            }
        }
        // The number argument is applied once and then removed, so a later initUi on the same
        // fragment does not overwrite what the user typed.
        arguments?.apply {
            getString(ARG_NUMBER)?.let { number ->
                setPhoneNumber(number)
                remove(ARG_NUMBER)
            }
        }
    }

    /**
     * The dial pad's phoneNumber is asserted non-null here. An empty number skips the callback,
     * but the analytics event is logged on every click.
     */
    private fun onSwitchToCarrierClick(dialPad: DialPadFragment, fragment: DialPadSwitchToCarrierFragment, view: View) {
        val number = dialPad.phoneNumber!!
        if (number.isNotEmpty()) {
            fragment.callback?.onInitiateSwitchToCarrier(number)
        }
        fragment.analytics?.logEvent(
            Event.Builder(EventNames.TRANSFER_TO_CARRIER_INITIATED).build()
        )
    }

    fun setInitiateSwitchToCarrierListener(listener: ICallback) {
        this.callback = listener
    }

    fun animateShow() {
        view?.let {
            AnimationUtil.animateTranslationY(
                it,
                AnimationUtil.getHeightWithMargins(it).toFloat(),
                0f,
                0,
                null
            )
        }
        animateDialpad(true, null)
    }

    /**
     * The listener is attached to the slide of this fragment's view, not to the dial pad
     * animation; if there is no view, it is never called.
     */
    fun animateHide(listener: Animator.AnimatorListener?) {
        view?.let {
            AnimationUtil.animateTranslationY(
                it,
                0f,
                AnimationUtil.getHeightWithMargins(it).toFloat(),
                0,
                listener
            )
        }
        animateDialpad(false, null)
    }

    /**
     * Showing passes 125L to the dial pad's animateShow; hiding forwards the listener to its
     * animateHide.
     */
    private fun animateDialpad(show: Boolean, listener: Animator.AnimatorListener?) {
        if (show) {
            dialPad?.animateShow(125L)
        } else {
            dialPad?.animateHide(listener)
        }
    }

    /**
     * Has no effect while dialPad is still null, that is, before initUi.
     */
    fun setPhoneNumber(number: String?) {
        dialPad?.phoneNumber = number
    }

    fun setAnalytics(callAnalytics: IAnalytics) {
        this.analytics = callAnalytics
    }

    companion object {

        private const val ARG_NUMBER = "arg_number"

        @JvmStatic
        fun newInstance(number: String?) =
            DialPadSwitchToCarrierFragment().apply {
                // A null number leaves arguments unset, so initUi finds no ARG_NUMBER.
                if (number != null) {
                    arguments = Bundle(1).apply {
                        putString(ARG_NUMBER, number)
                    }
                }
            }
    }
}
