package com.daldevo.uanalytics.utils
