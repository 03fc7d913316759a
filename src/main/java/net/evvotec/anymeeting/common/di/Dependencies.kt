package net.evvotec.anymeeting.common.di

/**
 * Marker for a feature module's dependency set. A host ([HasDependencies]) maps each set's class
 * to its instance, and fragments look theirs up with findDependencies.
 */
interface Dependencies
