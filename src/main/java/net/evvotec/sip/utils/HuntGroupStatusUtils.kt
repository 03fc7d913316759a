package net.evvotec.sip.utils
