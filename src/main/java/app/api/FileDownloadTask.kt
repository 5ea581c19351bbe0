/*
 * Downloads each DFile in items, in order, on an AsyncTask background thread. Each download is
 * streamed into a "temp" file and then copied to the file resolved from the item's dir. Progress
 * percentages are published as strings and passed on the UI thread to owner.onProgress with the
 * current item's name. owner.onFinished then receives the overall success and the last resolved
 * output file. index, failed and outputFile are shared between doInBackground and these UI
 * callbacks, and index serves both as the loop cursor and as the count of items handled.
 */
package app.api

import android.os.AsyncTask

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class FileDownloadTask(
    val owner: FileManager,
    val items: ArrayList<DFile>,
) : AsyncTask<String, String, String>() {

    /**
     * onPostExecute treats index == items.size as meaning every item was reached.
     */
    var index = 0
    /**
     * Any item error sets this flag, and nothing resets it.
     */
    var failed = false
    var outputFile: File? = null
    /**
     * count is captured at construction, so items added to the list later are not downloaded.
     */
    val count = items.size

    override fun doInBackground(vararg params: String): String? {
        while (index < count && !isCancelled) {
            // The destination is resolved before the download starts, so the cancellation cleanup
            // knows which file belongs to the current item.
            outputFile = FileManager.resolveServiceFile(owner.context, items[index], items[index].dir)
            val file = FileManager.resolveServiceFile(owner.context, items[index], "temp")
            var connection: HttpURLConnection? = null
            var input: InputStream? = null
            var output: FileOutputStream? = null
            var error: Exception? = null
            // Every path through this body ends in break or return, so each item is attempted only
            // once.
            while (true) {
                try {
                    connection = URL(items[index].url).openConnection() as HttpURLConnection
                    // Only a single 301 redirect is followed; any other non-200 status ends the
                    // whole task, which onPostExecute reports as failed.
                    if (connection.responseCode == 301) {
                        val location = connection.getHeaderField("Location")
                        if (!location.isNullOrEmpty()) {
                            connection.disconnect()
                            connection = URL(location).openConnection() as HttpURLConnection
                        }
                    }
                    if (connection.responseCode != 200) {
                        connection.disconnect()
                        return null
                    }
                    // HttpURLConnection reports -1 when the length is unknown, and in that case no
                    // progress is published.
                    val contentLength = connection.contentLength
                    input = connection.inputStream
                    output = FileOutputStream(file)
                    val buffer = ByteArray(1024)
                    var downloaded = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1 || isCancelled) break
                        downloaded += read
                        if (contentLength > 0) {
                            // The arithmetic is done in Long before the division. For example,
                            // 512000 of 1024000 bytes gives 50.
                            publishProgress("" + (downloaded * 100 / contentLength).toInt())
                        }
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                    output.close()
                    input.close()
                    // When the task is cancelled, the read loop breaks early and the partial temp
                    // file is still copied here. The cleanup after the outer loop then deletes
                    // that copy.
                    FileManager.copyFile(file, outputFile!!)
                    if (file.exists()) {
                        file.delete()
                    }
                    index++
                    connection.disconnect()
                    break
                } catch (e: Exception) {
                    error = e
                    runCatching { output?.close() }
                    runCatching { input?.close() }
                    connection?.disconnect()
                    break
                }
            }
            // A failed item marks the task failed (onPostExecute reports it) and removes the temp
            // file, but the remaining items are still tried.
            if (error != null) {
                error.printStackTrace()
                if (file.exists()) {
                    file.delete()
                }
                failed = true
                // Moving past the failed item lets the outer loop continue, and the check keeps
                // index from going beyond count.
                if (index != count) {
                    index++
                }
            }
        }
        if (isCancelled) {
            val file = outputFile
            if (file != null && file.exists()) {
                file.delete()
            }
        }
        return null
    }

    override fun onPostExecute(result: String?) {
        // Success needs every item reached and no error. For example, with 3 items where the
        // second fails, index ends at 3 but failed is true, so onFinished gets false.
        owner.onFinished(index == items.size && !failed, outputFile)
    }

    override fun onProgressUpdate(vararg values: String?) {
        // After the last item index equals items.size, so the name lookup is clamped to the final
        // item to stay in range.
        owner.onProgress(
            values[0]?.toInt() ?: 0,
            items[if (index == items.size) items.size - 1 else index].name
        )
    }
}
