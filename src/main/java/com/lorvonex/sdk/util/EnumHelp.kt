/*
 * Converts between enums and integer codes. The code lookups rely on each enum's toString
 * returning its numeric value.
 */
package com.lorvonex.sdk.util

import android.util.Log

object EnumHelp{
    inline fun <reified E : Enum<E>> fromInt(value: Int, fallback: E? = null): E{
        return try {
            // When nothing matches, first throws; the error is logged and fallback is returned,
            // and a null fallback turns this into a NullPointerException.
            enumValues<E>().first{it.toString().toInt() == value}
        }catch (ex: Exception){
            Log.e(TAG, "EnumHelp.fromInt ERROR. Type: ${E::class}, value: $value  !!")
            fallback!!
        }
    }
    inline fun <reified E : Enum<E>> fromOrdinal(ordinal: Int, fallback: E? = null): E{
        return try {
            enumValues<E>().first{it.ordinal == ordinal}
        }catch (ex: Exception){
            Log.e(TAG, "EnumHelp.fromOrdinal ERROR. Type: ${E::class}, ordinal: $ordinal  !!")
            fallback!!
        }
    }
    inline fun <reified E : Enum<E>> fromIntArray(value: ArrayList<Int>?): ArrayList<E>{
        if(value == null) return arrayListOf()

        val list = arrayListOf<E>()
        for (i in value){
            // No fallback is passed here, so one unmatched code fails the whole conversion.
            list.add(fromInt(i))
        }
        return list
    }
    fun <E: Enum<E>> toIntArray(value: ArrayList<E>?): ArrayList<Int>{
        if(value == null) return arrayListOf()

        val list = arrayListOf<Int>()
        for (i in value){
            // Throws NumberFormatException for any enum whose toString is not numeric.
            list.add(i.toString().toInt())
        }
        return list
    }

    inline fun <reified E : Enum<E>> toArray(): Array<E> {
        return enumValues<E>()
    }
}
