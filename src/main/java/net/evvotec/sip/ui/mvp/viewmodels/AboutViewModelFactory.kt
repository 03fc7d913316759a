/*
 * Creates an AboutViewModel whatever class is requested, from four lateinit fields that must all
 * be set before create runs. Injection through profileComponent in init is what fills them.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import android.content.ClipboardManager
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.about.IAboutInteractor

class AboutViewModelFactory(private val profileComponent: ProfileComponent?) : ViewModelProvider.Factory {
    lateinit var resources: Resources
    lateinit var clipboardManager: ClipboardManager
    lateinit var analytics: IAnalytics
    lateinit var aboutInteractor: IAboutInteractor

    init {
        // Running in the constructor, this leaves the fields ready once the factory exists, given
        // a non-null component.
        profileComponent?.injectAboutViewModelFactory(this)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return AboutViewModel(aboutInteractor, clipboardManager, resources, analytics) as T
    }
}
