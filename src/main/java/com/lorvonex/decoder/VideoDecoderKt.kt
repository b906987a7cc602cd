package com.lorvonex.decoder
