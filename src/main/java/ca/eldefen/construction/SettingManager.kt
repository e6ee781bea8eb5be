/*
 * Keeps the app language in the default shared preferences and builds languageResources, a
 * Resources instance set to that locale, from which getLocalized reads strings. Construction
 * builds these resources once. Setting language stores the new code, rebuilds the resources and
 * the default Locale, and then calls each listener in the order it was added.
 * reflectLanguageSetting lets a lifecycle owner follow these changes until it is destroyed.
 */
package ca.eldefen.construction

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import java.util.Locale

class SettingManager(private val context: Context) {

    companion object {
        private const val LANGUAGE_KEY = "language"
        val ENGLISH_LANGUAGE: Locale = Locale.ENGLISH
        val FRENCH_LANGUAGE: Locale = Locale.FRENCH
    }

    interface Listener {
        fun onSettingManagerLanguageChanged()
    }

    init {
        updateLanguageResources()
    }

    var language: Locale
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val code = preferences.getString(LANGUAGE_KEY, null)
            // With no stored code, French is picked when the device language is "fr" and English
            // otherwise, and that choice is saved so later reads return it directly.
            return if (code != null) {
                Locale(code)
            } else {
                val language = if (Locale.getDefault().language == "fr") FRENCH_LANGUAGE else ENGLISH_LANGUAGE
                preferences.edit().putString(LANGUAGE_KEY, language.language).commit()
                language
            }
        }
        set(value) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(LANGUAGE_KEY, value.language).commit()
            // Resources are rebuilt before listeners are told, so a listener calling getLocalized
            // already gets the new language.
            updateLanguageResources()
            notifyLanguageChanged()
        }

    private fun updateLanguageResources() {
        val language = language
        Locale.setDefault(language)

        // The default Resources instance.
        val res = context.resources
        val configuration = Configuration(res.configuration)
        configuration.setLocale(language)
        // Reuses the app's assets and display metrics and changes only the locale of a copied
        // configuration.
        languageResources = Resources(res.assets, res.displayMetrics, configuration)
    }

    // region Listener gestion

    private val listeners = mutableListOf<Listener>()
    
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }
    
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    // endregion

    // region Dispatchers

    private fun notifyLanguageChanged() {
        for (listener in listeners) {
            listener.onSettingManagerLanguageChanged()
        }
    }
    
    // endregion

}

/**
 * Set by SettingManager's init. Calling getLocalized before that throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var languageResources: Resources

fun getLocalized(id: Int): String = languageResources.getString(id)

/**
 * Calls notify(false) once immediately and notify(true) after each language change, and removes
 * the listener when the owner is destroyed.
 */
fun LifecycleOwner.reflectLanguageSetting(notify: (Boolean) -> Unit) {
    val listener = object : SettingManager.Listener {
        override fun onSettingManagerLanguageChanged() {
            notify(true)
        }
    }
    App.settingManager.addListener(listener)

    this.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            App.settingManager.removeListener(listener)
        }
    })

    notify(false)
}
