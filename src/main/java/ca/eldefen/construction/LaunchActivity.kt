/*
 * Shows a launch screen, then opens MainActivity after a delay and finishes itself, so Back does
 * not return here. The delayed switch is tied to the started state: a pending start is dropped
 * when the screen stops.
 */
package ca.eldefen.construction

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import ca.eldefen.construction.databinding.LaunchActivityBinding

class LaunchActivity : AppCompatActivity() {
    private lateinit var binding: LaunchActivityBinding
    /**
     * Bound to the main looper so the delayed switch runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set portrait orientation on phones.
        if (isDevicePhone()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = LaunchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Every onStart schedules the switch two seconds later; onStop cancels it.
        handler.postDelayed({
            this@LaunchActivity.startMainActivity()
        }, 2000)
    }

    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback on this handler, so leaving early never
        // opens MainActivity from the background; coming back restarts the full delay.
        handler.removeCallbacksAndMessages(null)
    }

    private fun startMainActivity() {
        startActivity(Intent(this@LaunchActivity, MainActivity::class.java))
        finish()
    }
}
