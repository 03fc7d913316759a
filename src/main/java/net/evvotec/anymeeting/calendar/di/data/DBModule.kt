/*
 * Empty module class whose instance the database, DAO and mapper factories carry.
 */
package net.evvotec.anymeeting.calendar.di.data

import dagger.Module

@Module
class DBModule
