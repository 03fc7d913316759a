package com.daldevo.usip.sdk.domain.events.account
