package runtime

/**
 * Position and last value of a keyed decoding.
 */
class CipherCursor {
    var position: Int = 0
    var value: Char = '\u0000'
}
