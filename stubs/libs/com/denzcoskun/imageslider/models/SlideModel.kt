// Stand-in for ImageSlider's SlideModel (com.denzcoskun.imageslider.models), not the published library.
package com.denzcoskun.imageslider.models

import com.denzcoskun.imageslider.constants.ScaleTypes

/** One slide: an image URL, an optional title and how the image is scaled. */
class SlideModel(
    imagePath: String? = null,
    title: String? = null,
    imageScaleType: ScaleTypes? = null
) {
    val imageUrl: String? = imagePath
    val title: String? = title
    val scaleType: ScaleTypes? = imageScaleType

    constructor(imagePath: String?, imageScaleType: ScaleTypes?) : this(imagePath, null, imageScaleType)
}
