package com.lorvonex.sdk.d3scene

/**
 * Identifies the color format
 */
enum class EColorFormat constructor(val value: Int) {
/// Alpha
    A8(0x1080),
/// Half word (16 bits). The single 16-bit word is the red channel
    R16(0x1100),
/// 32 bits. The single 32-bits word is the red channel
    R32(0x1200),
/// Half word (16 bits). First 8 bits are for red, last 8 bits are for green
    RG16_8_8(0x2100),
/// Word (32 bits).	First 16 bits are for red, second sixteen bits are for green
    RG32_16_16(0x2200),
/// Double word (64 bits). First 32 bits are for red, second thirty two bits are for green
    RG64_32_32(0x2400),
/// Luminance (8 bits)
    L8(0x3080),
///Half word (16 bits). First 5 bits are for red, next 6 for green, next 5 for blue
    RGB16_5_6_5(0x3100),
///24 bits. First 8 are for red, second 8 for green, last 8 for blue
    RGB24_8_8_8(0x3180),
/// Half word (16 bits). First 4 bits are for red, second 4 for green, third 4 for blue, last 4 for alpha channel
    RGBA16_4_4_4_4(0x4100),
/// Half word (16 bits). First 5 bits are for red, second 5 for green, third 5 for blue, last 1 for alpha channel
    RGBA16_5_5_5_1(0x4101),
/// Half word (16 bits). First 8 are for luminance, last 8 for alpha
    LA16_8_8(0x4102),
/// Word (32 bits). First 8 are for red, second 8 for green, third 8 for blue, last 8 for alpha channel
    RGBA32_8_8_8_8(0x4200);

    /**
     * toString gives the value in decimal, so A8 (0x1080) reads as "4224".
     */
    override fun toString(): String {
        return value.toString()
    }
}
