/*
 * Declares a view contract with no methods beyond those MvpView brings.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.MvpView

interface IEmergencyServiceView : MvpView
