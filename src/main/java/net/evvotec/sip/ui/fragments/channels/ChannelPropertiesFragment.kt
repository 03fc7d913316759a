package net.evvotec.sip.ui.fragments.channels
