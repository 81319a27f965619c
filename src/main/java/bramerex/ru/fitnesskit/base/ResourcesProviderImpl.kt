/*
 * Resolves string and drawable resources through a Context; drawables are looked up by name in the
 * app's own package.
 */
package bramerex.ru.fitnesskit.base

import android.content.Context

class ResourcesProviderImpl(private val context: Context) : ResourcesProvider {
    override fun getString(resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

    override fun getDrawableResourceId(name: String) = context.resources.getIdentifier(name, "drawable", context.packageName)
}
