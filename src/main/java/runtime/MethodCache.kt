package runtime

/**
 * Methods looked up by key. Classes are resolved only from names it is given, and it is given none.
 */
object MethodCache {
    val cache = HashMap<Int, Any>()

    fun resolveClass(key: Int, salt: Char, length: Int): Any =
        throw ClassNotFoundException("no class for key $key")
}
