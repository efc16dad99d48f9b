/*
 * Wraps a Google Drive client to create, list, read, update and delete files in the app-data
 * space. Every call runs synchronously on the calling thread through execute(). Failures come back
 * as null, false or a numeric status instead of exceptions. A recoverable auth failure in
 * createFile starts the consent activity, so the caller retries after the activity result. Both
 * read methods issue two requests, one for the name and one for the content.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.core.util.Pair
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.safedk.android.utils.Logger
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DriveAppDataStore(private val drive: Drive) {
    companion object {
        // Logs the call and starts the activity only when an intent is present
        @JvmStatic
        fun startActivityForResult(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            // With no intent there is nothing to launch, so the call only logs.
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
    private val executor: Executor = Executors.newSingleThreadExecutor()

    fun createFile(activity: Activity, filename: String): String? {
        try {
            // The new file has no content. Text is written later by updateFile, using the returned
            // id.
            val metadata = File()
                .setParents(listOf("appDataFolder"))
                .setMimeType("text/plain")
                .setName(filename)

            val googleFile: File? = drive.files().create(metadata).execute()
            // Turning a null response into an IOException sends it down the same path that returns
            // null.
            if (googleFile == null) throw IOException("Null result when requesting file creation.")
            return googleFile.id
        } catch (e: UserRecoverableAuthIOException) {
            e.printStackTrace()
            // Request code 4 lets the activity's result handler recognise the consent screen. This
            // call still returns null, so the create has to be retried.
            startActivityForResult(activity, e.intent, 4)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun deleteFile(fileId: String, filename: String): Boolean {
        return try {
            val metadata = File().setName(filename)
            drive.files().delete(fileId).execute()
            true
        } catch (e: IOException) {
            // Any I/O failure, including an unknown id, reports false.
            false
        }
    }

    fun listFiles(): FileList? {
        return try {
            // This is one request with no page token, so the result holds only the first page the
            // service returns.
            val result = drive.files().list().setSpaces("appDataFolder").execute()
            result
        } catch (e: IOException) {
            null
        }
    }

    fun readText(fileId: String): Pair<String, String>? {
        return try {
            // The name comes from a metadata request, and the text comes from a separate media
            // download.
            val filename = drive.files().get(fileId).execute().name
            var result = ""
            drive.files().get(fileId).executeMediaAsInputStream().use { input ->
                BufferedReader(InputStreamReader(input)).use { reader ->
                    val stringBuilder = StringBuilder()
                    var line: String?
                    var first = true
                    // Lines are joined with '\n' and the final line break is dropped. "a\r\nb\n"
                    // becomes "a\nb", and an empty file gives "".
                    while (reader.readLine().also { line = it } != null) {
                        if (!first) stringBuilder.append('\n')
                        stringBuilder.append(line)
                        first = false
                    }
                    result = stringBuilder.toString()
                }
            }
            Pair.create(filename, result)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun readBytes(fileId: String) : Pair<String, ByteArray>? {
        return try {
            val filename = drive.files().get(fileId).execute().name
            var result: ByteArray
            drive.files().get(fileId).executeMediaAsInputStream().use { input ->
                ByteArrayOutputStream().use { output ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream. A 2500-byte file is copied in writes of
                    // 1024, 1024 and 452 bytes.
                    while (input.read(buffer).also { bytesRead = it } >= 0) {
                        output.write(buffer, 0, bytesRead)
                    }
                    result = output.toByteArray()
                }
            }
            Pair.create(filename, result)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    // Returns 1000 on success, 2001 when the storage quota is exceeded, 9000 on other errors
    fun updateFile(fileId: String, filename: String, content: String) : Int {
        return try {
            val metadata = File().setName(filename)
            val contentStream = ByteArrayContent.fromString("text/plain", content)
            // The upload replaces both the stored name and the whole content.
            drive.files().update(fileId, metadata, contentStream).execute()
            1000
        } catch (e: IOException) {
            // A quota failure is recognised only by searching the exception message for that
            // reason text, and it is not logged.
            if (e.message?.contains("storageQuotaExceeded") == true) 2001
            else {
                e.printStackTrace()
                9000
            }
        }
    }
}
