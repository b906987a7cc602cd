package com.lorvonex.sdk
