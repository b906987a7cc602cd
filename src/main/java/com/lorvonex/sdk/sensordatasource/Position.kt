package com.lorvonex.sdk.sensordatasource
