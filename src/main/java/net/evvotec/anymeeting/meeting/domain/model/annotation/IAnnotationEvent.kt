/*
 * Memberless marker type that ColorEvent implements as an annotation event.
 */
package net.evvotec.anymeeting.meeting.domain.model.annotation

interface IAnnotationEvent
