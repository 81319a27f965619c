package bramerex.ru.fitnesskit.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Lets the user pick a photo from the device's gallery or camera apps for the fragment. */
class ImageExtractor(private val fragment: Fragment) {
    fun beginCrop() {
        // Any image type; the chooser lists every app that answers GET_CONTENT.
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // The result comes to the fragment's onActivityResult under REQUEST_CODE, and has to be
        // passed to onActivityResult here.
        fragment.startActivityForResult(Intent.createChooser(pick, null), REQUEST_CODE)
    }

    /** The picked image, when this result is the pick's. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Uri? =
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) data?.data else null

    companion object {
        const val REQUEST_CODE = 6709
    }
}
