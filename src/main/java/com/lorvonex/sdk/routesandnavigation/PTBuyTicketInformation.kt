/*
 * Holds a link for buying a ticket and a list of solution part indexes; both values are fetched
 * from native code each time a property is read.
 */
package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj
import java.util.ArrayList

class PTBuyTicketInformation(address: Long, isRef: Boolean) :
    GemNativeObj(address, isRef) {

    val buyTicketURL: String
        get() = buyTicketURL()

    val solutionPartIndexes: ArrayList<Int>
        get() = solutionPartIndexes()

    private external fun buyTicketURL(): String

    private external fun solutionPartIndexes(): ArrayList<Int>

    override external fun releaseNative(address: Long)
}
