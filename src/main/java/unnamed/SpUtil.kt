/*
 * Every accessor reopens the one private preferences file through the application instance, so it
 * works from any class once the application exists. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.App

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
object SpUtil {
    /**
     * A getter rather than a stored field, so nothing touches App.instance before the first
     * access.
     */
    private val sp: SharedPreferences
        get() = App.instance.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = sp.getString(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /** Stores a Boolean, Int, Long or String under its own type. */
    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = sp.edit()
        // Any type other than Boolean, Int or Long is stored as its toString text, so a Float
        // written here must be read back with getString.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
