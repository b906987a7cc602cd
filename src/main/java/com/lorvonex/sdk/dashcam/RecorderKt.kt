package com.lorvonex.sdk.dashcam
