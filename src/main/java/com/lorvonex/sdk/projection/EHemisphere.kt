/*
 * Maps the two hemispheres to the integers that ProjectionUTM.set receives: south 0, north 1.
 */
package com.lorvonex.sdk.projection

/**
 * EHemisphere
 */
enum class EHemisphere
//--------------------------------------------------------------------------------------------
(val value:Int)
//--------------------------------------------------------------------------------------------
{
    HEM_South(0),
    HEM_North(1);

}
