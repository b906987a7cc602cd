package com.lorvonex.sdk.places

import android.util.Log
import com.lorvonex.sdk.util.GemNativeObj

class ContactInfo : GemNativeObj {
    constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Queried from native code on every access and never cached on the Kotlin side.
     */
    val fieldsCount: Int
        get() = fieldsCount()
    
    private external fun fieldsCount(): Int

    /**
     * Returns the field type for the contact info field specified by index (EContactInfoFieldType).
     */
    fun getFieldType(index: Int): EContactInfoFieldType? {
        // The raw Int from native code is mapped back to the enum below.
        val value = nGetFieldType(index)
        var result: EContactInfoFieldType? = null
        try {
            // Relies on EContactInfoFieldType.toString() returning its numeric value. first()
            // throws NoSuchElementException when no constant matches, which the catch only logs.
            result = EContactInfoFieldType.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            // Logging does not recover here: result stays null.
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EContactInfoFieldType::class}, value: $value  !!")
        }
        // An unknown native value ends in a NullPointerException after logging.
        return result!!
    }

    private external fun nGetFieldType(index: Int): Int

    /**
     * Returns the field name for the contact info field specified by index.
     */
    external fun getFieldName(index: Int): String?

    /**
     * Returns the field value for the contact info field specified by index.
     */
    external fun getFieldValue(index: Int): String?

    /**
     * Removes the field value for the contact info field specified by index.
     */
    external fun removeField(index: Int)

    /**
     * Sets the field value for the contact info field specified by index, checking that the field type matches type. If it doesn't, the field isn't changed and another one is added instead of it. The field name cannot be empty.
     * @param index - the position of the field to modify.
     * @param type - the field type.
     * @param value - the field value.
     * @param name - the field name.
     */
    fun setField(index: Int, type: EContactInfoFieldType, value: String, name: String) =
        nSetField(index, type.value, value, name)

    /**
     * The type travels to native code as EContactInfoFieldType.value, so enum values must stay
     * aligned with the native numbering.
     */
    private external fun nSetField(index: Int, type: Int, value: String, name: String)

    /**
     * Adds a new field value to the contact info, checking that the field type matches type. The field name cannot be empty.
     * @param type - the field type to add.
     * @param value - the field value to add.
     * @param name - the field name to add.
     */
    fun addField(type: EContactInfoFieldType, value: String, name: String) =
        nAddField(type.value, value, name)

    /**
     * Same Int mapping as nSetField. The name argument must not be empty, as the documentation of
     * addField states.
     */
    private external fun nAddField(type: Int, value: String, name: String)

    /**
     * Assigns the contact info field values with the values from the specified other contact info.
     * @param value - the contact info structure that provides the values to be copied.
     */
    external fun assign(value: ContactInfo)

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
