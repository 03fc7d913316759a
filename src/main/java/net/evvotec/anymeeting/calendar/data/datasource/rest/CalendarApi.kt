/*
 * Empty interface for calendar REST calls that declares no endpoints.
 */
package net.evvotec.anymeeting.calendar.data.datasource.rest

interface CalendarApi
