package net.evvotec.sip.ui.navigation.messaging

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The messaging tab's screens, each built by its creator class here.
 */
object MessagingScreens {

    fun chatHistoryScreen(): FragmentScreen = FragmentScreen(fragmentCreator = ChatHistoryScreenCreator())

    fun companySmsRecent(): FragmentScreen = FragmentScreen(fragmentCreator = CompanySmsRecentScreenCreator())

    fun searchCompanySmsChatsScreen(): FragmentScreen =
        FragmentScreen(fragmentCreator = SearchCompanySmsChatsScreenCreator())
}
