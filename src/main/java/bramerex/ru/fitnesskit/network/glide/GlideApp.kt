package bramerex.ru.fitnesskit.network.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** What Glide's annotation processor generates for the app: Glide's request entry point. */
object GlideApp {
    /**
     * Requests follow the lifecycle Glide attaches to the given context.
     */
    fun with(context: Context): RequestManager = Glide.with(context)
}
