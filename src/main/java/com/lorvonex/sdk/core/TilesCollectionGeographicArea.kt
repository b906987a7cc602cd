package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Coordinates

/**
 * TilesCollectionGeographicArea is a specific implementation for an area defined by a selection of
 * tiles obtained when downloading map coverage areas.
 */
class TilesCollectionGeographicArea : GeographicArea {
    //region Constructors
    /**
     * Creates a default [TilesCollectionGeographicArea].
     */
    constructor() : super()

    /**
     * Creates a [TilesCollectionGeographicArea] based on another reference.
     */
    constructor(address: Long) : super(address)
    //endregion

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    /**
     * Every geometry query below is answered in native code for the tile selection. Nothing is
     * kept on the Kotlin side, so each call reflects the current native area.
     */
    external override fun convert(area: GeographicArea): Int

    external override fun containsCoordinates(value: Coordinates): Boolean

    external override fun equalsTo(value: GeographicArea): Boolean

    external override fun isDefault(): Boolean

    external override fun isEmpty(): Boolean

    external override fun reset()

    external override fun boundingBox(): RectangleGeographicArea

    external override fun centerPoint(): Coordinates

    external override fun nType(): Int
}
