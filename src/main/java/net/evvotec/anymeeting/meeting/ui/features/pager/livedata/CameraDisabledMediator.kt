/*
 * Boolean mediator with no sources or behaviour of its own.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.MediatorLiveData

internal class CameraDisabledMediator : MediatorLiveData<Boolean>()
