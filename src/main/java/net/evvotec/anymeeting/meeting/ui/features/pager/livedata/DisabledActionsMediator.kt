/*
 * Boolean MediatorLiveData that registers no sources and sets no value itself.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.MediatorLiveData

class DisabledActionsMediator : MediatorLiveData<Boolean>()
