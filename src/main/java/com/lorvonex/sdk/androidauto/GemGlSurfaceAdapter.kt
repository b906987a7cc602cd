package com.lorvonex.sdk.androidauto
