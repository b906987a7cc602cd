package com.lorvonex.sdk.d3scene

/** This class is used to adapt a function with the signature (id: Long, stylePath: String) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class MapStyleChangedCallback(
    val callback: (id: Long, stylePath: String) -> Unit, private val id: Long,
    private val stylePath: String
) : () -> Unit {
    /**
     * Arguments go out in constructor order: id first, then style path.
     */
    override fun invoke() {
        callback(id, stylePath)
    }
}
