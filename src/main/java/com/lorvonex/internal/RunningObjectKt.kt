package com.lorvonex.internal
