package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * There is no nativeAlloc override, so an instance always wraps the address and isRef given to the
 * constructor. Calling add(path) alone passes null colors and sizes of -1.0, which select the
 * default color and size.
 */
class MapViewPathCollection (address: Long, isRef: Boolean): GemNativeObj(address,isRef) {

    /**
     * Insert a new path inside the collection.
     * If the colorBorder and colorInner are not set, the default color for the map view path will be used.
     * If the szBorder and szInner are not set, the default size for the map view path will be used.
     * @param path The input path.
     * @param colorBorder The color of the path border.
     * @param colorInner The color of the path inner.
     * @param szBorder The size of the path border.
     * @param szInner The size of the path inner.
     */
    external fun add (path: Path, colorBorder: Rgba? = null, colorInner: Rgba? = null, szBorder: Double = -1.0, szInner: Double = -1.0)

    /**
     * Get the path from the specified index.
     * @param index The index of the path.
     * @return Path
     */
    external fun getPathAt(index: Int): Path

    /**
     * Get the path using the given name.
     * @param value The path name used to identify the path in the MapView path collection.
     * @return Path
     */
    external fun getPathByName(value: String): Path

    /**
     * Get the border color from the specified index.
     * @param index The index of the path.
     * @return Rgba
     */
    external fun getBorderColorAt(index: Int): Rgba

    /**
     * Get the path fill color from the specified index.
     * @param index The index of the path.
     * @return Rgba
     */
    external fun getFillColorAt(index: Int): Rgba

    /**
     * Get the border size from the specified index.
     * @param index The index of the path.
     * @return double
     */
    external fun getBorderSizeAt(index: Int): Double

    /**
     * Get the path inner size from the specified index.
     * @param index The index of the path.
     * @return double
     */
    external fun getInnerSizeAt(index: Int): Double

    /**
     * Remove the path from the specified index.
     * @param index Index of the path we want to remove.
     */
    external fun removeAt(index: Int)

    /**
     * Remove the specified path.
     * @param path Path we want to remove.
     */
    external fun remove(path: Path)

    /**
     * Get number of element inside the collection.
     * @return size of the collection
     */
    fun getSize(): Int = size()

    /**
     * Remove all paths from collection.
     */
    external fun clear()

    /**
     * This backs getSize. The index arguments of the At methods and removeAt are positions in this
     * same collection.
     */
    private external fun size(): Int;

    override external fun releaseNative(address: Long)
}
