/*
 * Marks the profile activity as an MvpView with no view calls.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

interface IProfileActivityView : MvpView
