/*
 * Turns Android location fixes into GPPositionData records and hands them to notifyNewData. On
 * start it first reports a last known fix, falling back to the copy kept in SharedPreferences,
 * then registers posListener on GPS and network and oneTimeListener on passive and, from Android
 * S, fused. Every live or last known fix goes through notifySensorPosition, which removes
 * oneTimeListener, saves the fix and emits it, so the one-time providers only matter until the
 * first fix arrives. When GPS and network are both disabled, a record of MAX_VALUE sentinels is
 * emitted instead.
 */
package com.lorvonex.sensors

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.lorvonex.datatypes.GPPositionData
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode

class PositionSensor(mContext: Context) : BasicSensor(mContext, arrayListOf(
    android.Manifest.permission.ACCESS_FINE_LOCATION,
    android.Manifest.permission.ACCESS_COARSE_LOCATION
)) {

    companion object {
        private const val SHARED_PREFS_NAME = "PositionSensor"

        private var lastLon = 0.0
        private fun debugPrint(context: Context, loc: Location) {
            val sensorText =
                "sensor: src=${loc.provider}, lat=${loc.latitude}, lon=${loc.longitude}, spd=${loc.speed * 3.6f}"
            Log.d("GEMSDK", "onLocationChanged: here, $sensorText")
            Toast.makeText(context, sensorText, Toast.LENGTH_SHORT).show()
        }

        private fun simulateSpeed(loc: Location) {
            if (lastLon == 0.0) {
                lastLon = loc.longitude
            } else {
                lastLon += 0.00002
            }
            loc.speed = (Math.random() * 20).toFloat()
            loc.longitude = lastLon
        }

        /**
         * Builds the record emitted when no position is available: the fix time is Long.MAX_VALUE,
         * every coordinate, speed and accuracy field is Double.MAX_VALUE, and the provider code is
         * -1 because "unknown" matches no case in locationProviderAsInt; only the system time is
         * real.
         */
        fun createInvalidPosition(): GPPositionData {
            val systemCurrentTime = System.currentTimeMillis()
            return GPPositionData(
                systemCurrentTime, java.lang.Long.MAX_VALUE,
                locationProviderAsInt("unknown"),
                Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE,
                Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE,
                Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE
            )
        }

        /**
         * Uses systemCurrentTime as the reception stamp and loc.time as the fix time. Below
         * Android O the vertical, speed and bearing accuracy fields do not exist on Location and
         * are sent as 0.0.
         */
        fun createData(systemCurrentTime: Long, loc: Location): GPPositionData {
            return GPPositionData(
                systemCurrentTime, loc.time, locationProviderAsInt(loc.provider),
                loc.latitude, loc.longitude, loc.altitude,
                loc.bearing.toDouble(), loc.speed.toDouble(), loc.accuracy.toDouble(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) loc.verticalAccuracyMeters.toDouble() else 0.0,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) loc.speedAccuracyMetersPerSecond.toDouble() else 0.0,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) loc.bearingAccuracyDegrees.toDouble() else 0.0
            )
        }

        /**
         * Codes stored in GPPositionData are network 1, gps 2, passive 3 and fused 4; null or any
         * other name gives -1.
         */
        fun locationProviderAsInt(locationProvider: String?): Int {
            return when (locationProvider) {
                LocationManager.NETWORK_PROVIDER -> 1
                LocationManager.GPS_PROVIDER -> 2
                LocationManager.PASSIVE_PROVIDER -> 3
                "fused" -> 4
                else -> -1
            }
        }
    }

    // The Location Manager unique instance
    private val mLocationManager: LocationManager =
        mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val posListener: LocationListener
    /**
     * Registered on oneTimeOnlyProviders and removed by the first call to notifySensorPosition,
     * whichever listener or source produced that fix.
     */
    private val oneTimeListener: LocationListener
    /**
     * Queried first for last known fixes and the only providers counted by providersCount.
     */
    private val providers: MutableList<String>
    /**
     * Their last known fix is used only when neither GPS nor network has one.
     */
    private var oneTimeOnlyProviders: MutableList<String>

    init {
        providers = mutableListOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        oneTimeOnlyProviders = mutableListOf(LocationManager.PASSIVE_PROVIDER)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            oneTimeOnlyProviders.add(LocationManager.FUSED_PROVIDER)
        }

        oneTimeListener = object : LocationListener {

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}

            override fun onLocationChanged(loc: Location) {
                notifySensorPosition(loc)
            }
        }

        posListener = object : LocationListener {

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
            }

            // Only GPS being switched on re-reports the last known fix; network becoming enabled
            // is ignored.
            override fun onProviderEnabled(provider: String) {
                when (provider) {
                    LocationManager.GPS_PROVIDER -> {
                        notifyLastKnownLocation()
                    }
                }
            }

            // The sentinel is emitted only once GPS and network are both disabled; disabling one
            // while the other stays enabled reports nothing.
            override fun onProviderDisabled(provider: String) {
                if (providersCount() == 0)
                    notifyInvalidPosition()
            }

            override fun onLocationChanged(loc: Location) {
                notifySensorPosition(loc)
            }
        }
    }

    /**
     * Settings come from mConfig: "frequency" is the minimum time between updates in milliseconds
     * (default 1000) and "pos_distance" the minimum distance in meters (default 0). A non-numeric
     * value makes toLong or toFloat throw out of this method before anything is reported or
     * registered.
     */
    override fun internalStart(preferences: Map<String, String>?): EErrorCode {
        if (!hasPermissions(false)) {
            notifyInvalidPosition()
            return EErrorCode.NoPermission
        }

        var updateRate = 1000L
        var updateDistance = 0.0f

        if (mConfig.containsKey("frequency")) {
            mConfig["frequency"]?.let { updateRate = it.toLong() }
        }

        if (mConfig.containsKey("pos_distance")) {
            mConfig["pos_distance"]?.let { updateDistance = it.toFloat() }
        }

        // Reported before registering so a consumer gets a position at once. If a fix is found,
        // oneTimeListener is removed while not yet registered, so the registration below still
        // stands until the next fix.
        notifyLastKnownLocation()

        // try subscribing to updates; catch any exception
        fun requestUpdates(providers: List<String>, receiver: LocationListener) {
            for (p in providers) {
                try {
                    mLocationManager.requestLocationUpdates(
                        p,
                        updateRate,
                        updateDistance,
                        receiver,
                        Looper.getMainLooper()
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }

        requestUpdates(providers, posListener)
        requestUpdates(oneTimeOnlyProviders, oneTimeListener)

        // Writes the effective values back, so with no settings mConfig ends up holding "1000" and
        // "0.0".
        mConfig["frequency"] = updateRate.toString()
        mConfig["pos_distance"] = updateDistance.toString()

        return EErrorCode.OperationSucceeded
    }

    /**
     * The permission check matches internalStart, which registers nothing when
     * hasPermissions(false) fails; removeUpdates drops a listener from all providers it was
     * registered on.
     */
    override fun internalStop() {
        if (!hasPermissions(false)) return
        stopOneTimeListener()
        try {
            mLocationManager.removeUpdates(posListener)
        } catch (ignored: Exception) {
        }
    }

    private fun stopOneTimeListener() {
        try {
            mLocationManager.removeUpdates(oneTimeListener)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Counts enabled providers among GPS and network only, so 0 means both are off even if passive
     * or fused is available.
     */
    private fun providersCount(): Int {
        val lProviders = mLocationManager.getProviders(true)
        var count = 0
        for (p in providers) {
            if (lProviders.contains(p))
                count++
        }
        return count
    }

    /**
     * Tries four sources in order: GPS, network, then passive and fused, then the stored fix.
     * Without permission only the stored fix is tried; if nothing was ever stored, nothing is
     * emitted.
     */
    private fun notifyLastKnownLocation() {
        fun getLastKnownLocation(providers: List<String>): Location? {
            for (m in providers) {
                @SuppressLint("MissingPermission")
                val lastLoc = mLocationManager.getLastKnownLocation(m)

                if (lastLoc != null) {
                    return lastLoc
                }
            }
            return null
        }
        if (hasPermissions(false)) {
            val lastLoc = getLastKnownLocation(providers)
            if (lastLoc != null) {
                notifySensorPosition(lastLoc)
                return
            }
            val otLoc = getLastKnownLocation(oneTimeOnlyProviders)
            if (otLoc != null) {
                notifySensorPosition(otLoc)
                return
            }
        }
        notifyLastStoredPosition()
    }

    private fun notifyInvalidPosition(): Boolean {
        Log.d("GEMSDK", "notifyInvalidPosition")
        val invalidPosition = createInvalidPosition()
        notifyNewData(invalidPosition)
        return true
    }

    /**
     * Re-emits the saved fix stamped with the current system time; the saved reception timestamp
     * in the pair is not used, while the saved fix time stays in the Location. Returns false when
     * nothing was stored.
     */
    private fun notifyLastStoredPosition(): Boolean {
        val lastPos = getStoredLastKnownPosition()
        if (lastPos != null) {
            val systemCurrentTime = System.currentTimeMillis()
            val pd = createData(systemCurrentTime, lastPos.second)
            notifyNewData(pd)
            return true
        }
        return false
    }

    /**
     * Removing oneTimeListener first ends the passive and fused subscription after the first fix
     * from any source. The fix is saved before being emitted so a later start can fall back to it.
     */
    private fun notifySensorPosition(loc: Location) {
        stopOneTimeListener()
        val systemCurrentTime = System.currentTimeMillis()
        storeAsLastKnownPosition(systemCurrentTime, loc) // for later use
        val pd = createData(systemCurrentTime, loc)
        notifyNewData(pd)
    }

    /**
     * Overwrites the single stored fix. Latitude, longitude and altitude go in as strings because
     * SharedPreferences has no double type; apply writes asynchronously. Below Android O the three
     * accuracy keys are not written.
     */
    private fun storeAsLastKnownPosition(timestamp: Long, loc: Location) {
        val sharedPreferences: SharedPreferences =
            mContext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        val prefsEditor = sharedPreferences.edit()
        prefsEditor.putLong("timestamp", timestamp)
        prefsEditor.putString("provider", loc.provider)
        prefsEditor.putLong("time", loc.time)
        prefsEditor.putString("latitude", loc.latitude.toString())
        prefsEditor.putString("longitude", loc.longitude.toString())
        prefsEditor.putString("altitude", loc.altitude.toString())
        prefsEditor.putFloat("bearing", loc.bearing)
        prefsEditor.putFloat("speed", loc.speed)
        prefsEditor.putFloat("accuracy", loc.accuracy)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            prefsEditor.putFloat("verticalAccuracyMeters", loc.verticalAccuracyMeters)
            prefsEditor.putFloat(
                "speedAccuracyMetersPerSecond",
                loc.speedAccuracyMetersPerSecond
            )
            prefsEditor.putFloat("bearingAccuracyDegrees", loc.bearingAccuracyDegrees)
        }
        prefsEditor.apply()
    }

    /**
     * A missing provider key means nothing was stored and gives null; other missing keys default
     * to zero. The pair holds the stored reception timestamp and the rebuilt Location.
     */
    private fun getStoredLastKnownPosition(): Pair<Long, Location>? {
        val sharedPreferences = mContext
            .getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        // check for not null provider
        val provider = sharedPreferences.getString("provider", null) ?: return null

        // then populate location data
        val timestamp = sharedPreferences.getLong("timestamp", 0)

        val loc = Location(provider)
        loc.time = sharedPreferences.getLong("time", 0)
        loc.latitude = sharedPreferences.getString("latitude", "0.0")?.toDouble() ?: 0.0
        loc.longitude = sharedPreferences.getString("longitude", "0.0")?.toDouble() ?: 0.0
        loc.altitude = sharedPreferences.getString("altitude", "0.0")?.toDouble() ?: 0.0
        loc.bearing = sharedPreferences.getFloat("bearing", 0.0f)
        loc.speed = sharedPreferences.getFloat("speed", 0.0f)
        loc.accuracy = sharedPreferences.getFloat("accuracy", 0.0f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            loc.verticalAccuracyMeters = sharedPreferences.getFloat("verticalAccuracyMeters", 0.0f)
            loc.speedAccuracyMetersPerSecond =
                sharedPreferences.getFloat("speedAccuracyMetersPerSecond", 0.0f)
            loc.bearingAccuracyDegrees =
                sharedPreferences.getFloat("bearingAccuracyDegrees", 0.0f)
        }

        return Pair(timestamp, loc)
    }
}
