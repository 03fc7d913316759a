package com.daldevo.usip.sdk.data.datasource.repository
