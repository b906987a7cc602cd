/*
 * GPX is read by regex, not by an XML parser. A point tag counts only if its lat and lon are both
 * numeric, and a document with no such point gives null. Export writes all points as one track
 * segment and leaves out the name and waypoints. An empty path has a NaN area.
 */
package stubs.engine

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.EPathFileFormat
import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.places.Coordinates
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind Path (and its companion's produce functions,
 * below): a path keeps its points, waypoint indexes and name. It reads and writes GPX (the points
 * of trkpt, rtept and wpt elements); other formats it neither reads (null) nor writes (an empty
 * buffer). Its area is the rectangle around its points.
 */
@Implements(Path::class)
class ShadowPath {
    var points: List<DoubleArray> = emptyList()
    internal var waypoints: List<Int> = emptyList()
    private var name = ""

    @Implementation fun coordinates(): ArrayList<Coordinates> = points.mapTo(ArrayList()) { Coordinates(it[0], it[1]) }
    @Implementation fun waypoints(): ArrayList<Int> = ArrayList(waypoints)
    @Implementation fun name(): String = name
    @Implementation fun nSetName(value: String) { name = value }

    @Implementation
    fun area(): RectangleGeographicArea = RectangleGeographicArea(
        points.minOfOrNull { it[0] } ?: Double.NaN, points.maxOfOrNull { it[0] } ?: Double.NaN,
        points.minOfOrNull { it[1] } ?: Double.NaN, points.maxOfOrNull { it[1] } ?: Double.NaN
    )

    @Implementation
    fun exportAs(format: Int): DataBuffer {
        if (format != EPathFileFormat.Gpx.value) return DataBuffer()
        val gpx = points.joinToString("", "<?xml version=\"1.0\"?>\n<gpx version=\"1.1\" creator=\"stubs.engine\"><trk><trkseg>",
            "</trkseg></trk></gpx>\n") { "<trkpt lat=\"${it[0]}\" lon=\"${it[1]}\"/>" }
        return DataBuffer(gpx.toByteArray())
    }
}

@Implements(Path.Companion::class)
class ShadowPathCompanion {
    private val point = Regex("<(?:trkpt|rtept|wpt)\\b[^>]*>")
    private fun attribute(tag: String, name: String) = Regex("\\b$name\\s*=\\s*[\"']([^\"']+)").find(tag)?.groupValues?.get(1)?.toDoubleOrNull()

    private fun made(points: List<DoubleArray>, waypoints: List<Int> = emptyList()) =
        Path(Natives.newAddress()).also { Shadow.extract<ShadowPath>(it).apply { this.points = points; this.waypoints = waypoints } }

    @Implementation
    fun produceWithCoords(coords: ArrayList<Coordinates>): Path? = made(coords.map { doubleArrayOf(it.latitude, it.longitude) })

    @Implementation
    fun produceWithWaypoints(coords: ArrayList<Coordinates>, waypoints: ArrayList<Int>): Path? =
        made(coords.map { doubleArrayOf(it.latitude, it.longitude) }, waypoints)

    @Implementation
    fun produceWithDataBuffer(data: DataBuffer, format: Int): Path? {
        if (format != EPathFileFormat.Gpx.value) return null
        val points = point.findAll(String(data.bytes ?: ByteArray(0))).mapNotNull { tag ->
            val lat = attribute(tag.value, "lat")
            val lon = attribute(tag.value, "lon")
            if (lat != null && lon != null) doubleArrayOf(lat, lon) else null
        }.toList()
        return if (points.isEmpty()) null else made(points)
    }
}
