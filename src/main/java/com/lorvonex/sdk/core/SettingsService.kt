package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * This class represents a settings persistence service.
 *
 * @param address (Long) - The address of the C++ object.
 */
class SettingsService internal constructor(address: Long): GemNativeObj(address) {
    /**
     * The primary constructor is internal, so code outside this module gets an instance only from
     * produce(). Each call asks native code for a service bound to the given path.
     */
    companion object{
        /**
         * Creates a settings object with a disk persistence path.
         *
         * @param path (String): The path where the settings file is going to be created.
         */
        external fun produce(path: String): SettingsService
    }

    /**
     * Getter for the underlying string which is used for saving the file.
     */
    val path : String
        get() = path()
    /**
     * There is no setter, so Kotlin code cannot change the file location after this object is
     * created.
     */
    private external fun path(): String

    /**
     * The group name relevant within the settings.
     */
    val groupName : String
        get() = groupName()
    /**
     * This is read-only here. The group prefix changes only through beginGroup() and endGroup(),
     * which apply it to every later getter and setter. Keep those calls paired, or later keys will
     * be read and written under a stale prefix.
     */
    private external fun groupName(): String


    /**
     * Gives the string value for the given key.
     *
     * @param key (String): The key or prefix.
     * @param default (String): If value is not found, this one will be returned.
     *
     * @return (String): The string value.
     */
    external fun getStringValue(key: String, default: String = ""): String

    /**
     * Gives the bool value for the given key.
     *
     * @param key (String): The key or prefix.
     * @param default (Boolean): If value is not found, this one will be returned.
     */
    external fun getBooleanValue(key: String, default: Boolean = false): Boolean

    /**
     * Gives the integer value for the given key.
     *
     * @param key (String): The key or prefix.
     * @param default (Int): If value is not found, this one will be returned.
     *
     * @return (Int): The integer value.
     */
    external fun getIntValue(key: String, default: Int = 0): Int

    /**
     * Gives the double value for the given key.
     *
     * @param key (String): The key or prefix.
     * @param default (Double): If value is not found, this one will be returned.
     *
     * @return (Double): The double value.
     */
    external fun getDoubleValue(key: String, default: Double = 0.0): Double

    /**
     * Gives the long value for the given key.
     *
     * @param key (String): The key or prefix.
     * @param default (Long): If value is not found, this one will be returned.
     * @return (Long): The long value.
     */
    external fun getLongValue(key: String, default: Long = 0L): Long

    /**
     * Sets a key with the given specific type as value.
     *
     * @param: key (String): The key or prefix.
     * @param: value (String): The data that would be set for the key.
     */
    external fun setStringValue(key: String, value: String)

    /**
     * Sets a key with the given specific type as value.
     *
     * @param: key (String): The key or prefix.
     * @param: value (Int): The data that would be set for the key.
     */
    external fun setIntValue(key: String, value: Int)

    /**
     * Sets a key with the given specific type as value.
     *
     * @param: key (String): The key or prefix.
     * @param: value (Double): The data that would be set for the key.
     */
    external fun setDoubleValue(key: String, value: Double)

    /**
     * Sets a key with the given specific type as value.
     *
     * @param: key (String): The key or prefix.
     * @param: value (Long): The data that would be set for the key.
     */
    external fun setLongValue(key: String, value: Long)

    /**
     * Sets a key with the given specific type as value.
     *
     * @param: key (String): The key or prefix.
     * @param: value (Boolean): The data that would be set for the key.
     */
    external fun setBooleanValue(key: String, value: Boolean)

    /**
     * Appends a relative string path for all the setters and getters.
     *
     * @param: prefix (String)
     */
    external fun beginGroup(prefix: String)

    /**
     * Ends the current prefix.
     */
    external fun endGroup()

    /**
     * Synchronizes the data from memory to disk.
     */
    external fun flush()

    /**
     * Clears the settings file.
     */
    external fun clear()


    /**
     * Removes the specific key or prefix.
     *
     * @param(String): The key or prefix.
     *
     * @return (Int): number of removed elements total.
     */
    external fun remove(key: String): Int

    // Releases the native C++ instance
    override external fun releaseNative(address: Long)
}
