package com.daldevo.uanalytics.user
