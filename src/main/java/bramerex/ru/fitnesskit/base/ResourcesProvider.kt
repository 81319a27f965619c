package bramerex.ru.fitnesskit.base

interface ResourcesProvider {
    /**
     * formatArgs fill the string's placeholders, as in Context.getString.
     */
    fun getString(resId: Int, vararg formatArgs: Any): String

    /** The id of the drawable of that name, 0 when there is none. */
    fun getDrawableResourceId(name: String): Int
}
