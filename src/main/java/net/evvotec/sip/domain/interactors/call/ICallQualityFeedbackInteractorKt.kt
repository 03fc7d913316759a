/*
 * Default feedback rule, exposed to Java through the ICallQualityFeedbackInteractorKt class.
 */
@file:JvmName("ICallQualityFeedbackInteractorKt")

package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule

val defaultFeedbackRule = CallQualityFeedbackRule.ONCE_A_WEEK
