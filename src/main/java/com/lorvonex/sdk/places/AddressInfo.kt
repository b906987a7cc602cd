package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Wraps a native address object. Fields are read and written through native calls keyed by
 * EAddressField.value.
 */
class AddressInfo : GemNativeObj {
    constructor() : super()
    constructor(address: Long) : super(address)

    /**
     * Returns the address field specified by field (EAddressField).
     */
    fun getField(field: EAddressField): String? =
        nGetField(field.value)

    /**
     * Receives EAddressField.value, not the ordinal, so renumbering enum entries changes which
     * native field is read.
     */
    private external fun nGetField(fieldType: Int): String?

    /**
     * Set the field <value> of the type specified by field (EAddressField)
     */
    fun setField(value: String, field: EAddressField) =
        nSetField(value, field.value)

    private external fun nSetField(value: String, fieldType: Int)

    /**
     * Formats the address fields into a text, using the given lists of excluded and included fields.
     */
    external fun format(
        exclude: ArrayList<Int>? = null,
        include: ArrayList<Int>? = null
    ): String?

    /**
     * Assigns the address info values with the values from another assigned address info object.
     */
    external fun assign(value: AddressInfo)

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
