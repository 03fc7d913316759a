/*
 * Declares a mapper class with no members, constructor parameters or behavior.
 */
package net.evvotec.anymeeting.meeting.data.model.mapper

class AnnotationDataMapper
