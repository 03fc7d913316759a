/*
 * Empty interface for Firebird REST calls that declares no endpoints.
 */
package net.evvotec.anymeeting.calendar.data.datasource.rest

interface FirebirdApi
