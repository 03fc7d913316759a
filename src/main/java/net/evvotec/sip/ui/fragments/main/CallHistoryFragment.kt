package net.evvotec.sip.ui.fragments.main
