package com.daldevo.usip.sdk.domain.transport
