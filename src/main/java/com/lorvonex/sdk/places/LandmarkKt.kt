package com.lorvonex.sdk.places

/**
 * Type of a contact info field.
 */
enum class EContactInfoFieldType(val value: Int) {
    Phone(0);

    override fun toString(): String = value.toString()
}

/**
 * Type of an entrance location.
 */
enum class EEntranceLocationType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}

/**
 * Type of a landmark store.
 */
enum class ELandmarkStoreType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}

/**
 * File format of landmarks to import.
 */
enum class ELandmarkFileFormat(val value: Int) {
    Kml(0);

    override fun toString(): String = value.toString()
}

/**
 * Order of the landmarks of a browse session.
 */
enum class ELandmarkOrder(val value: Int) {
    Name(0);

    override fun toString(): String = value.toString()
}
