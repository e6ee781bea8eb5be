/*
 * Creates the app-wide SettingManager, DataSource and Analytics at start-up and exposes them as
 * companion properties that fragments read through App. Settings come first because the data
 * source loads for the current language. Firebase is initialised before Analytics takes its
 * instance.
 */
package ca.eldefen.construction

import android.app.Application
import com.google.firebase.FirebaseApp

//------------------------------------------------------------------------------
// App
//------------------------------------------------------------------------------
class App : Application()
{
    companion object
    {
        // Being lateinit, these throw UninitializedPropertyAccessException if read before onCreate
        // has assigned them.
        lateinit var dataSource: DataSource
        lateinit var settingManager: SettingManager
        lateinit var analytics: Analytics
    }

    //--------------------------------------------------------------------------
    // onCreate
    //--------------------------------------------------------------------------
    override fun onCreate()
    {
        super.onCreate()

        App.settingManager = SettingManager(this)
        // On each language change, the data source reloads its content for the new language.
        App.settingManager.addListener(object : SettingManager.Listener {
            override fun onSettingManagerLanguageChanged() {
                App.dataSource.load(this@App, App.settingManager.language)
            }
        })

        App.dataSource = DataSource()
        App.dataSource.load(this, App.settingManager.language)

        // Firebase must be started before Analytics takes its instance.
        FirebaseApp.initializeApp(this)
        App.analytics = Analytics()
    }
}
//------------------------------------------------------------------------------
