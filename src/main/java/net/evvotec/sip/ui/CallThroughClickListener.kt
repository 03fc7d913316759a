package net.evvotec.sip.ui

import android.view.View

class CallThroughClickListener(
    val activity: BaseActivity,
    val destinationNumber: String
) : View.OnClickListener {

    /**
     * The clicked view is ignored; every click calls destinationNumber with a null third argument.
     */
    override fun onClick(view: View?) {
        val presenter = activity.callThroughPresenter
        presenter.callingUtils.makeCall(activity, destinationNumber, null)
    }

}
