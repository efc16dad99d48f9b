package legacy

import android.content.Context
import com.alvefen.memowidget.MemoInfo
import java.io.File
import java.io.ObjectInputStream

/**
 * Reads the memo items of the oldest version: one widget's memo and style per MemoInfo, kept as a
 * Java-serialized ArrayList<MemoInfo> in the app's private file FILE_NAME. No file (a fresh install)
 * gives an empty list.
 */
class MemoInfoLoader private constructor() {

    fun load(context: Context): List<MemoInfo> {
        val file = File(context.filesDir, FILE_NAME)
        if (!file.exists()) return ArrayList()
        ObjectInputStream(context.openFileInput(FILE_NAME)).use {
            @Suppress("UNCHECKED_CAST")
            return it.readObject() as ArrayList<MemoInfo>
        }
    }

    companion object {
        const val FILE_NAME = "memo_info"

        private val loader = MemoInfoLoader()

        @JvmStatic
        fun instance(): MemoInfoLoader = loader
    }
}
