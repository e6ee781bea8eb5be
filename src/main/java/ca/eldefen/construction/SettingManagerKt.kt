package ca.eldefen.construction

import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Set by SettingManager's init. Calling getLocalized before that throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var languageResources: Resources

fun getLocalized(id: Int): String = languageResources.getString(id)

/**
 * notify gets false for the first call and true on each language change. The listener is removed
 * when the owner is destroyed.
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
