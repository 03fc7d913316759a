/*
 * Declares an empty class with no members or behaviour.
 */
package net.evvotec.anymeeting.meeting.data.datasource.rest

class ApiConstants
