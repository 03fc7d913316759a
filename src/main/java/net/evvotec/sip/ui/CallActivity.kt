package net.evvotec.sip.ui
