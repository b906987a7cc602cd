package com.lorvonex.sdk.routesandnavigation

/**
 *  EV Charging connectors types.
 *
 */
enum class EEVChargingConnector(val value: Int) {
    /** 1-Phase Wall Socket Plug. */
    J1772(0x01),
    /** 3-Phase Wall Socket Plug. */
    Mennekes(0x02),
    /** 3-phase AC CHARGE PLUG. */
    Type2(0x04),
    /** 3 phase AC charging. */
    Type3(0x08),
    /** Standardised charging protocol used in China for AC charging. */
    GBT_AC(0x10),
    /** Standardised charging protocol used in China for DC charging. */
    GBT_DC(0x20),
    /** A widely adopted DC Power charger used by Japanese automakers. */
    CHAdeMO(0x40),
    /** Combined charging plug using AC and DC charging. */
    CSS1(0x80),
    /** Combined charging plug using AC and DC charging. */
    CSS2(0x100),
    /** Proprietary Tesla charge connector. */
    Tesla(0x200),
    /** High power proprietary Tesla charge connector. */
    SuperTesla(0x400),
    /** Charging plug for Tesla Superchargers. */
    SuperTeslaCCS(0x800),
    /** AC charging connector for Tesla destination charger. */
    TeslaDestination(0x1000)
    /**
     * Each value is a single bit, so connectors combine into one bit mask. For example, J1772 and
     * Type2 together give 0x01 or 0x04 = 5.
     */
    ;

    /**
     * Returns the decimal number, not the name. CSS2 prints as "256".
     */
    override fun toString(): String {
        return value.toString()
    }
}
