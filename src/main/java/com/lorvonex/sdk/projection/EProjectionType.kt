package com.lorvonex.sdk.projection

/**
 * EProjectionType
 */
enum class EProjectionType
//--------------------------------------------------------------------------------------------
(val value:Int)
//--------------------------------------------------------------------------------------------
{
    // Each value is the fixed type of one Projection subclass. No subclass here reports
    // EPR_Undefined.
    EPR_Bng(0),                                    // British National Grid
    EPR_Lam(1),                                    // Lambert projection
    EPR_Utm(2),                                    // Universal Transverse Mercator
    EPR_Mgrs(3),                                   // Military grid reference system
    EPR_Gk(4),                                     // Gauss-Kruger projection
    EPR_Wgs84(5),                                  // WGS84 projection
    EPR_WhatThreeWords(6),                         // W3W projection
    EPR_Undefined(7);                             // Undefined projection

}
