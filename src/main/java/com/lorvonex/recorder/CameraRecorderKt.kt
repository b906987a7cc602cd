package com.lorvonex.recorder
