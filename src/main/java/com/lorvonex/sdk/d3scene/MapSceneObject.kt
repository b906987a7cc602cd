package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.Tuple4d
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.util.GemNativeObj

/**
 * A class used to represent a physical object in the 3D space. Each MapSceneObject is mapped to a model object in the 3D space.
 */
@Suppress("UNUSED")
class MapSceneObject : GemNativeObj {
    constructor(address: Long) : super(address)

    /**
     * Factories for scene objects. Object creation is a native call, so reuse objects and change
     * their properties instead of recreating them.
     */
    companion object {
        /**
         * Create a map scene object. The map scene object will be attached to the specified position.
         *
         *
         *
         * **Note:**
         *
         * Try to avoid creating/deleting map scene objects too often.
         * Try reusing objects as much as possible and just modify their properties (position, rotation, visibility state etc.)
         *
         * @param data Array containing all the model data. For now, it consists of only 1 model.
         * @param pos		Specify the position of the map scene object.
         * @param scene	Specify the parent of the map scene object. If not provided, the default map scene is used as parent.
         * @return the produced map scene object
         */
        fun produce(  data: ArrayList<SceneObjectData>,   pos: Coordinates, scene: MapScene? = null): MapSceneObject {
            // scene defaults to null. Per the doc above, that makes the default map scene the
            // parent, and the null is passed to native code unchanged.
            return nProduce(data,pos,scene)
        }
        private external fun nProduce(  data: ArrayList<SceneObjectData>,   pos: Coordinates, scene: MapScene?): MapSceneObject

        /**
         * Create a map scene object that has as dynamic source a DataSource.
         * The object can be customized using [customizeDefPositionTracker].
         *
         * **Note:**
         *
         * Try to avoid creating/deleting map scene objects too often.
         * Try reusing objects as much as possible and just modify their properties (position, rotation, visibility state etc.)
         *
         * @see [[getDefPositionTracker]]
         *
         * @param dataSource Specify the trackable data source.
         * @param data Array containing all the model data.
         * @param scene Specify the map scene object's parent.
         * @return the produced map scene
         */
        fun producePositionTracker(  dataSource: DataSource,   data: ArrayList<SceneObjectData>,   scene: MapScene? = null): MapSceneObject {
            // Returns a non-null object directly. The overload taking only a DataSource instead
            // returns a nullable Pair whose Int is the status code (0 on success).
            return nProducePositionTracker(dataSource,data,scene)
        }

        private external fun nProducePositionTracker(  dataSource: DataSource,   data: ArrayList<SceneObjectData>,   scene: MapScene?): MapSceneObject

        /**
         * Create a MapSceneObject that tracks the given position. The MapSceneObject will be attached to the specified parent, positioned according to the given `data`.
         *
         * **Note:**
         *
         * Try to avoid creating/deleting map scene objects too often.
         * Try reusing objects as much as possible and just modify their properties (position, rotation, visibility state etc.)
         *
         * @param dataSource Specify the trackable data source.
         * @param scene Specify the map scene object's parent.
         * @return Pair containing the constructed MapSceneObject (if successful) and an integer indicating the status code (0 in case of success)
         */

        external fun producePositionTracker(dataSource: DataSource?, scene: MapScene? = null): Pair<MapSceneObject, Int>?

        /**
         * Set the default models to be used for the position tracker MapSceneObject.
         * It will be used for all the MapSceneObjects created internally by the services (example: MapView cursor or Navigation instructions).
         *
         * @param data Array containing all the model data. For now, it consists of only 1 model.
         * @return 0 if successful; otherwise, see [RouteWaypointsError]
         *
         * @see [[getDefPositionTracker]]
         * @see [[producePositionTracker]]
         */
        external fun customizeDefPositionTracker(data: ArrayList<SceneObjectData>?): Int

        /**
         * Get the default models to be used for the position tracker MapSceneObject.
         * It will be used for all the MapSceneObject created internally by the services (example: MapView cursor or Navigation instructions).
         * @return a pair containing the default position tracker MapSceneObject (if successful) and an integer indicating the status code (0 in case of success)
         * @see [customizeDefPositionTracker]
         */
        external fun getDefPositionTracker(): Pair<MapSceneObject?, Int>?
    }

    /**
     * Each get and set is a native call; no value is held in this wrapper.
     */
    var coordinates: Coordinates
        get() {
            return coordinates()
        }
        set(value) {
            nSetCoordinates(value)
        }
    var orientation: Tuple4d
        get() {
            return orientation()
        }
        set(value) {
            nSetOrientation(value)
        }
    /**
     * Per the visibility() doc, a parent can override this state, so a read may not return the
     * last value set.
     */
    var visibility: Boolean
        get() {
            return visibility()
        }
        set(value) {
            nSetVisibility(value)
        }
    /**
     * The setter does not check the value against maxScaleFactor; any limit is applied only on the
     * native side.
     */
    var scaleFactor: Double
        get() {
            return scaleFactor()
        }
        set(value) {
            nSetScaleFactor(value)
        }
    /**
     * Read-only, and queried natively on every access.
     */
    val maxScaleFactor: Double
        get() {
            return maxScaleFactor()
        }

    /**
     * The quaternion representing the orientation of the Scene Object. To make conversion from or to Euler angles see the [EulerAngles] class.
     *
     */
    private external fun orientation(): Tuple4d

    /**
     * The visibility state of the map scene object.
     *
     * **Note**: When the map object is attached to another object, the visibility state can be inherited/truncated from parent.
     * If it's modified in a parent, the map object will reflect that.
     */
    private external fun visibility(): Boolean

    /**
     * The scale factor defining the current scale of the object. It can be used to specify the size of the object.
     * By default, the scale factor is defined in meters.
     */
    private external fun scaleFactor(): Double

    /**
     * The maximum map scene objects display possible scale
     */
    private external fun maxScaleFactor(): Double

    /**
     * The geographical position of the MapSceneObject
     */
    private external fun coordinates(): Coordinates

    private external fun nSetOrientation(value: Tuple4d)

    private external fun nSetVisibility(value: Boolean)

    private external fun nSetScaleFactor(value: Double)

    private external fun nSetCoordinates(value: Coordinates)

    /**
     * Native counterpart that releases the object at the given address.
     */
    override external fun releaseNative(address: Long)

    /**
     * Save the current state of the MapSceneObject.
     * @param tracker the camera that displays the object.
     * @return a buffer containing a serialized state of the map scene object
     */
    external fun saveState(tracker: MapCamera?): DataBuffer?


    /**
     * Restore the state of the MapSceneObject using the provided buffer.
     * @param buffer	the data buffer returned from [saveState].
     * @param tracker the map camera that displays the object.
     */

    external fun restoreState(buffer: DataBuffer?, tracker: MapCamera?): Unit
}
