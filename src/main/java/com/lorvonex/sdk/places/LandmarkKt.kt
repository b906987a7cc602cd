package com.lorvonex.sdk.places
