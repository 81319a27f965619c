/*
 * Writes and reads whole text files in the app's external files directory, or in internal storage
 * when that directory is unavailable. Both methods resolve the directory the same way, so a name
 * saved here can be read back, and any exception goes to ErrorHandler instead of propagating.
 */
package bramerex.ru.fitnesskit.file

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import bramerex.ru.fitnesskit.error.ErrorHandler

class FileManager (private val context: Context) {

    fun saveCacheToFile(filename: String, value: String) {
        try {
            val storageDir = context.getExternalFilesDir(null) ?: context.filesDir
            val file = File(storageDir, filename)

            // Opening the stream replaces any existing content, and the text is encoded as UTF-8.
            FileOutputStream(file).use { stream ->
                stream.write(value.toByteArray())
            }

        } catch (e: Exception) {
            ErrorHandler().handle(e)
        }


    }


    fun readFromFile(filename: String): String? {
        try {
            val storageDir = context.getExternalFilesDir(null) ?: context.filesDir
            val file = File(storageDir, filename)

            return FileInputStream(file).use { stream ->
                stream.bufferedReader().use { it.readText() }
            }
        } catch (e: Exception) {
            ErrorHandler().handle(e)
        }

        // Reached only after a caught failure such as a missing file, so null means nothing was
        // read.
        return null
    }

}
