/*
 * Stores a list of AppStartItem entries as JSON, using the injected Gson, under one key in the
 * SharedPreferences file "default_preferencesNew". saveSkipList trims the list and writes it.
 * getSkipList reads it back and decodes it, and it falls back to an empty list. Both methods use
 * the same key and the same list type, so they must be changed together.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KClass

class AppStartSkipStore(context: Context, private val gson: Gson) {
    companion object

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("default_preferencesNew", 0)

    fun getSkipList(): List<AppStartItem>? {
        // Starts as an empty list, so a missing key or JSON that fails to parse returns an empty
        // list rather than null.
        var mutableListOf: Any? = ArrayList<AppStartItem>()
        // Primitive value types use their own preference getters; anything else is stored as JSON.
        val kClass: KClass<*> = MutableList::class
        if (kClass == Boolean::class) {
            return preferences.getBoolean("appStartSkipList", mutableListOf as Boolean) as MutableList<AppStartItem>
        }
        if (kClass == Float::class) {
            return preferences.getFloat("appStartSkipList", mutableListOf as Float) as MutableList<AppStartItem>
        }
        if (kClass == Int::class) {
            return preferences.getInt("appStartSkipList", mutableListOf as Int) as MutableList<AppStartItem>
        }
        if (kClass == Long::class) {
            return preferences.getLong("appStartSkipList", mutableListOf as Long) as MutableList<AppStartItem>
        }
        if (kClass == String::class) {
            return preferences.getString("appStartSkipList", mutableListOf as String?) as MutableList<AppStartItem>
        }
        val string = preferences.getString("appStartSkipList", null)
        if (string != null) {
            try {
                // The type token makes Gson build AppStartItem elements instead of generic maps.
                // Any exception leaves the empty default in place.
                mutableListOf = gson.fromJson<Any>(string, AppStartItemListToken().type)
            } catch (_: Exception) {
            }
        }
        return mutableListOf as List<AppStartItem>?
    }

    fun saveSkipList(list: List<AppStartItem>) {
        // Keeps only the newest 50 entries: a 60-item list is stored as its items at indices 10
        // through 59, and shorter lists are kept whole.
        val mutableList =
            list.takeLast(50).toMutableList()
        val edit = preferences.edit()
        val kClass: KClass<*> = MutableList::class
        if (kClass == Boolean::class) {
            edit.putBoolean("appStartSkipList", mutableList as Boolean)
        } else if (kClass == Float::class) {
            edit.putFloat("appStartSkipList", mutableList as Float)
        } else if (kClass == Int::class) {
            edit.putInt("appStartSkipList", mutableList as Int)
        } else if (kClass == Long::class) {
            edit.putLong("appStartSkipList", mutableList as Long)
        } else if (kClass == String::class) {
            edit.putString("appStartSkipList", mutableList as String?)
        } else {
            edit.putString("appStartSkipList", gson.toJson(mutableList))
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getSkipList call right after sees the new list.
        edit.apply()
    }

    class AppStartItemListToken : TypeToken<MutableList<AppStartItem?>>()
}
