// Stand-in for ImageSlider's ScaleTypes (com.denzcoskun.imageslider.constants), not the published library.
package com.denzcoskun.imageslider.constants

/** How a slide's image fits its view. */
enum class ScaleTypes { CENTER_CROP, CENTER_INSIDE, FIT }
