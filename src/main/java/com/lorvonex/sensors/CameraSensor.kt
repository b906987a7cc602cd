package com.lorvonex.sensors
