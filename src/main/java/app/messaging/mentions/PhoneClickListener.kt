/*
 * Forwards a clicked phone to the adapter's presenter, choosing which presenter call to make by
 * mode.
 */
package app.messaging.mentions

import android.view.View
import net.evvotec.sip.ui.component.adapters.smschannel.SmsChannelSearchContactsAdapter
import net.evvotec.sip.ui.mvp.model.contact.UiPhone

class PhoneClickListener(
	val adapter: SmsChannelSearchContactsAdapter,
	val phone: UiPhone,
	val mode: Int
) : View.OnClickListener {
	override fun onClick(v: View) {
		// Mode 0 selects the phone and any other mode creates a contact; a null presenter ignores
		// the click.
		when (mode) {
			0 -> {
				val presenter = adapter.presenter
				presenter?.onPhoneSelected(phone)
			}

			else -> {
				val presenter = adapter.presenter
				if (presenter != null) {
					presenter.onCreateContactClicked(phone)
				}
			}
		}
	}
}
