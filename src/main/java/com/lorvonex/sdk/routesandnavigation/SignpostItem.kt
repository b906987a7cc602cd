package com.lorvonex.sdk.routesandnavigation

import android.util.Log

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Defines an Extended Advanced Guidance sign item.
 */
class SignpostItem : GemNativeObj {
    /**
     * Default constructor.
     */
    constructor() : super()

    /**
     * Gets the type of the sign item.
     * @return The type of the sign item.
     */
    private external fun nGetType(): Int

    /**
     * Maps the native integer by parsing each constant's toString() as an Int and taking the first
     * equal one. This relies on every constant's toString() being its numeric code.
     */
    val type: ESignpostItemType?
        get() {
            val value = nGetType()
            return try {
                ESignpostItemType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                // The log names the enum type and the raw value that could not be mapped.
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ESignpostItemType::class}, value: $value  !!")
                null
            }
        }

    /**
     * Gets the text of the sign item.
     * @return The text of the sign item.
     */
    private external fun text(): String

    /**
     * text, phoneme, row and column are read through native on every access.
     */
    val text: String
        get() = text()

    /**
     * Gets the phoneme representation of the sign item’s text.
     * @return The phoneme representation of the sign item’s text. Returns an empty string if no phoneme representation is available.
     */
    private external fun phoneme(): String

    /**
     * An empty string, not null, when no phoneme representation exists.
     */
    val phoneme: String
        get() = phoneme()

    /**
     * Gets the row of the sign that the item belongs to.
     * @return The row of the sign that the item belongs to.
     */
    private external fun row(): Int

    /**
     * row and column together give the item's cell within the sign.
     */
    val row: Int
        get() = row()

    /**
     * Gets the column of the item.
     * @return The column of the item.
     */
    private external fun column(): Int

    val column: Int
        get() = column()

    /**
     * Gets the connecting information of the sign item and what the sign item expects.
     * @return The connecting information of the sign item and what the sign item expects.
     */
    private external fun nConnectionInfo(): Int

    /**
     * Uses the same numeric toString() mapping as type, applied to ESignpostConnectionInfo.
     */
    val connectionInfo: ESignpostConnectionInfo?
        get() {
            val value = nConnectionInfo()
            return try {
                ESignpostConnectionInfo.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ESignpostConnectionInfo::class}, value: $value  !!")
                null
            }
        }

    /**
     * Gets the type of the pictogram if the sign item is a pictogram.
     * @return The type of the pictogram.
     */
    private external fun nPictogramType(): Int

    /**
     * Documented as meaningful only for pictogram items, but the value is read and mapped whatever
     * the item type is.
     */
    val pictogramType: ESignpostPictogramType?
        get() {
            val value = nPictogramType()
            return try {
                ESignpostPictogramType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ESignpostPictogramType::class}, value: $value  !!")
                null
            }
        }

    /**
     * Gets the type of the road shield if the sign item is a road shield.
     * @return The type of the road shield.
     */
    private external fun nShieldType(): Int

    /**
     * Documented as meaningful only for shield items. hasSameShieldLevel() applies to the same
     * items.
     */
    val shieldType: ERoadShieldType?
        get() {
            val value = nShieldType()
            return try {
                ERoadShieldType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ERoadShieldType::class}, value: $value  !!")
                null
            }
        }

    /**
     * Indicates whether there is an ambiguity of the background color and the color of the text.
     * @return true if there is an ambiguity of the background color and the color of the text, otherwise false.
     */
    external fun hasAmbiguity(): Boolean

    /**
     * If the sign item is a shield it indicates whether all components of the shield have the same shield level or not.
     * @return true if all components of the shield have the same shield level, otherwise false.
     */
    external fun hasSameShieldLevel(): Boolean

    /**
     * Get address of native object. Do not use directly, except for internal use to access Aggregators or for testing.
     */
    override external fun nativeAlloc(): Long

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)

    /**
     * Wraps an existing native address. Unlike SignpostDetails, there is no isRef overload here.
     */
    constructor(address: Long) : super(address)
}
