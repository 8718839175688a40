package runtime

/**
 * Stand-in for the runtime that resolves the hidden names of CameraXWrapperLambda2: it caches
 * methods by key, and resolves no class, as it is given none.
 */
object MethodCache {
    val cache = HashMap<Int, Any>()

    fun resolveClass(key: Int, salt: Char, length: Int): Any =
        throw ClassNotFoundException("no class for key $key")
}
