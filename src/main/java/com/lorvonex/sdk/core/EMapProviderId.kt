/*
 * Lists map provider identifiers, each bound to a fixed integer.
 */
package com.lorvonex.sdk.core

/** Map Provider Identifier */
enum class EMapProviderId(val value: Int) {

    Route66(0),

    NavTeq(1),

    TeleAtlas(2),

    Nav2(3),

    NavTurk(4),

    NavUri(5),

    TransNaviCom(6),

    SunCart(7),

    MapMyIndia(8),

    Sensis(9),

    MicroPartes(10),

    Ritu(11),

    /** OpenStreet Map */
    Osm(12),

    Kingway(13),

    Vietmap(14),
    ;

    /**
     * Returns the number instead of the constant name, so Osm prints as "12".
     */
    override fun toString(): String {
        return value.toString()
    }
}
