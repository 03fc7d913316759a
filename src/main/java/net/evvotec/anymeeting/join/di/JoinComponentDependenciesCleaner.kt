/*
 * Declares an empty class with no members or behaviour.
 */
package net.evvotec.anymeeting.join.di

class JoinComponentDependenciesCleaner
