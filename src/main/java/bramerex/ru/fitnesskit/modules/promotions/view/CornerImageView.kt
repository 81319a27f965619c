package bramerex.ru.fitnesskit.modules.promotions.view

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/** An image with rounded corners; it keeps the bitmap it shows (RoundedDrawable.sourceBitmap). */
open class CornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RoundedImageView(context, attrs, defStyle)
