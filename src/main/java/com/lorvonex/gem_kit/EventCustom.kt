package com.lorvonex.gem_kit

/**
 * Instances of the class represent custom events
 */
class EventCustom(val eventName: String, val arguments: String,  var valid : Boolean)
