/*
 * Declares an empty interface with no members, which DefaultCallStatisticsViewModel implements.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics

interface CallStatisticsViewModel
