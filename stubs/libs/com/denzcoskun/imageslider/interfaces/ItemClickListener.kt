// Stand-in for ImageSlider's ItemClickListener (com.denzcoskun.imageslider.interfaces), not the published library.
package com.denzcoskun.imageslider.interfaces

/** Told which slide was clicked. This stand-in never calls doubleClick. */
interface ItemClickListener {
    fun onItemSelected(position: Int)
    fun doubleClick(position: Int)
}
