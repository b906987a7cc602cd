package com.lorvonex.sdk.core
