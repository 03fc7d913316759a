/*
 * Registers CallingNetworkSettingFragment's presenter with Moxy as a WEAK
 * CallingNetworkSettingFragmentPresenter tagged with its class name. The fragment's
 * provideCallingNetworkSettingFragmentPresenter supplies the instance, and bind puts it into the
 * fragment's presenter field.
 */
package net.evvotec.sip.ui.fragments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter

class `CallingNetworkSettingFragment$$PresentersBinder` : PresenterBinder<CallingNetworkSettingFragment>() {
  override fun getPresenterFields(): ArrayList<PresenterField<CallingNetworkSettingFragment>> {
    val result = ArrayList<PresenterField<CallingNetworkSettingFragment>>(1)
    // The type here is WEAK, whereas most of the neighbouring binders use LOCAL; Moxy's storage
    // rules for that type decide how the instance is kept.
    result.add(
            PresenterFieldBinder("CallingNetworkSettingFragmentPresenter", PresenterType.WEAK,
                    CallingNetworkSettingFragmentPresenter::class.java))
    return result
  }

  inner class PresenterFieldBinder(
          s: String,
          type: PresenterType,
          c: Class<out MvpPresenter<*>>
  ) : PresenterField<CallingNetworkSettingFragment>(s, type, null, c) {

    override fun bind(o: CallingNetworkSettingFragment, presenter: MvpPresenter<*>) {
      o.presenter = presenter as CallingNetworkSettingFragmentPresenter
    }

    override fun providePresenter(o: CallingNetworkSettingFragment): MvpPresenter<*> {
      return o.provideCallingNetworkSettingFragmentPresenter()
    }
  }
}
