package com.lorvonex.sdk.routesandnavigation
