/*
 * Holds the info text color as a mutable global, parsed from a hex string when the object is first
 * used.
 */
package bramerex.ru.fitnesskit.modules.messages

import android.graphics.Color

object MessageSettings {
    var INFO_TEXT_COLOR = Color.parseColor("#212121")
}
