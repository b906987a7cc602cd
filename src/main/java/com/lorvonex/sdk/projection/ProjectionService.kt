package com.lorvonex.sdk.projection

import com.lorvonex.sdk.core.ProgressListener

//-----------------------------------------------------------------------------
object ProjectionService
//-----------------------------------------------------------------------------
{
    /// Converts a coordinates received via ProjectionObject to another ProjectionObject derived class
    external fun convert(from: Projection, to: Projection, listener: ProgressListener): Int

}
