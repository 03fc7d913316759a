package net.evvotec.sip.di.application
