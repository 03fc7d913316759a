/*
 * Binds MainActivity's two presenters through the MVP library. getPresenterFields returns one
 * field binder per presenter. Each binder builds its presenter from the activity's getComponent()
 * and stores it in the matching activity field.
 */
package net.evvotec.sip.ui

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter
import java.util.ArrayList

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {
    /**
     * Builds a MainActivityPresenter from the activity's component and writes it to
     * mainActivityPresenter. The field name, type and class come from getPresenterFields.
     */
    inner class MainActivityPresenterBinder(
        field: String,
        presenterType: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<MainActivity>(field, presenterType, null, presenterClass) {
        /**
         * A new presenter is made from delegated.getComponent() each time the library asks for
         * one. The component must therefore be available whenever that happens.
         */
        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> =
            MainActivityPresenter(delegated.getComponent())

        override fun bind(delegated: MainActivity, presenter: MvpPresenter<*>) {
            delegated.mainActivityPresenter = presenter as MainActivityPresenter
        }
    }

    /**
     * Same pattern as the main presenter's binder, for the mobile contacts sync presenter.
     */
    inner class MobileContactsSyncPresenterBinder(
        field: String,
        presenterType: PresenterType,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<MainActivity>(field, presenterType, null, presenterClass) {

        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> =
            MobileContactsSyncPresenter(delegated.getComponent())

        override fun bind(delegated: MainActivity, presenter: MvpPresenter<*>) {
            delegated.mobileContactsSyncPresenter = presenter as MobileContactsSyncPresenter
        }
    }

    /**
     * Order in the list: the main presenter first as WEAK, then the contacts sync presenter as
     * LOCAL. Each entry's class must match the cast in its bind, or binding throws
     * ClassCastException.
     */
    override fun getPresenterFields(): ArrayList<PresenterField<MainActivity>> {
        val tmp = ArrayList<PresenterField<MainActivity>>(2)
        tmp.add(MainActivityPresenterBinder("mMainActivityPresenter", PresenterType.WEAK, MainActivityPresenter::class.java))
        tmp.add(MobileContactsSyncPresenterBinder("mMobileContactsSyncPresenter", PresenterType.LOCAL, MobileContactsSyncPresenter::class.java))
        return tmp
    }
}
