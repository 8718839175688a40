package runtime

/**
 * Position of the character pair being decoded.
 */
class CharPairCursor {
    var index: Int = 0
}
