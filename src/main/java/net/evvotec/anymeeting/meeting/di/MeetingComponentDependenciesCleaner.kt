/*
 * Declares an empty class with no members or behaviour.
 */
package net.evvotec.anymeeting.meeting.di

class MeetingComponentDependenciesCleaner
