/*
 * Exercises the core geometry and data helpers under a started SDK. A GPX track is parsed into a
 * Path, exported as GPX and parsed again, and rectangle, circle and polygon areas are checked
 * against the same points. DataBuffer compression is round-tripped, and an image is imported into
 * ImageDatabase, found by id and removed. Each test builds its own inputs and checks the results
 * directly.
 */
package com.lorvonex.sdk.core

import com.lorvonex.TestHost
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.routesandnavigation.EImageFileFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeometryTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    /**
     * Turns a path into latitude/longitude pairs, so whole point lists can be compared with plain
     * equality.
     */
    private fun Path.points() = coordinates.map { it.latitude to it.longitude }

    @Test
    fun gpxTrackIsReadIntoAPathAndWrittenBackOut() {
        // The track mixes self-closing and open/close trkpt elements with double and single quoted
        // attributes, so the parser has to accept every form. Its three points span latitudes 45.1
        // to 45.3 and longitudes 25.0 to 25.4.
        val gpx = """<gpx version="1.1"><trk><trkseg><trkpt lat="45.1" lon="25.2"/><trkpt lat="45.3" lon="25.0"></trkpt>
            <trkpt lat='45.2' lon='25.4'/></trkseg></trk></gpx>"""
        val path = Path.produceWithGpx(gpx.byteInputStream())!!
        assertEquals(listOf(45.1 to 25.2, 45.3 to 25.0, 45.2 to 25.4), path.points())
        // (45.2, 25.1) lies between the track's extreme latitudes and longitudes, so the path's
        // area is expected to contain it.
        assertTrue(path.area.containsCoordinates(Coordinates(45.2, 25.1)))

        val exported = path.exportAs(EPathFileFormat.Gpx)!!
        // The exported bytes must parse back into the same three points, in the same order.
        assertEquals(path.points(), Path.produceWithGpx(exported.bytes!!)!!.points())
        // An empty input yields null rather than an empty path.
        assertNull(Path.produceWithGpx(ByteArray(0)))
    }

    @Test
    fun areasContainThePointsInsideThem() {
        // The corners (48, 2) and (47, 3) span latitudes 47 to 48 and longitudes 2 to 3.
        val rectangle = RectangleGeographicArea(Coordinates(48.0, 2.0), Coordinates(47.0, 3.0))
        val circle = CircleGeographicArea().apply { set(Coordinates(47.5, 2.5), 1_000) }
        // Its long edge runs from (48, 2) to (47, 3), so a point is inside when latitude plus
        // longitude is at most 50.
        val triangle = PolygonGeographicArea().apply {
            coordinates = arrayListOf(Coordinates(47.0, 2.0), Coordinates(48.0, 2.0), Coordinates(47.0, 3.0))
        }
        val inside = Coordinates(47.2, 2.2)
        val areas = listOf(rectangle, circle, triangle)

        // For (47.2, 2.2) the rectangle holds it and the triangle holds it too (47.2 + 2.2 =
        // 49.4). The circle does not, since the point is 0.3 degrees of latitude from the centre.
        assertEquals(listOf(true, false, true), areas.map { it.containsCoordinates(inside) })
        // For (47.5, 2.51) the point is only 0.01 degrees of longitude from the circle's centre,
        // so the circle holds it. The sum 47.5 + 2.51 = 50.01 puts it past the triangle's long
        // edge.
        assertEquals(listOf(true, true, false), areas.map { it.containsCoordinates(Coordinates(47.5, 2.51)) })
    }

    @Test
    fun dataBufferDeflatesAndInflatesItsBytes() {
        // 50 copies of a 12-byte phrase make 600 bytes that compress well.
        val text = "lorem ipsum ".repeat(50).toByteArray()
        val packed = DataBuffer(text).deflate()

        // The deflated buffer must be non-empty and shorter than the 600 input bytes.
        assertTrue(packed.size in 1 until text.size)
        // Inflating must restore the input byte for byte.
        assertArrayEquals(text, packed.inflate().bytes)
    }

    @Test
    fun importedImagesAreFoundByIdAndTheEnginesOwnAreNot() {
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10, 0, 0, 0, 13)
        val database = ImageDatabase()
        // The count is taken before the import, so the test holds whatever images the database
        // starts with.
        val before = database.getImageCount()

        val image = database.import(DataBuffer(png), EImageFileFormat.Png)
        assertTrue(image.isValid())
        assertEquals(before + 1, database.getImageCount())
        // A second, fresh ImageDatabase finds the image by its uid, so imported images are
        // expected to be shared across instances.
        assertTrue(ImageDatabase().getImageById(image.getUid().toInt()).isEqualTo(image))
        // The engine's toll image is expected to be invalid in this test environment.
        assertFalse(ImageDatabase.getTollImage().isValid())
        // Removing by the same uid succeeds, and the count drops back to its starting value.
        assertEquals(GemError.NoError, database.remove(image.getUid().toInt()))
        assertEquals(before, database.getImageCount())
    }
}
