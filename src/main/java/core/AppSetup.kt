/*
 * setup() asks for both storage permissions under Home's request code, and the answer returns to
 * the given activity's onRequestPermissionsResult. The request does not block, so the ads
 * bootstrap and the background app open objects are created straight away.
 */
package core

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import app.ads.AdsBootstrap
import com.daltavex.mvvideomakerandeditor.ui.HomeActivity
import com.example.mylibrary.ads.BackgroundAppOpen

/** First-screen setup: asks for storage access and starts the ads. */
class AppSetup {
    fun setup(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            HomeActivity.REQUEST_CODE_STORAGE_PERMISSION
        )
        AdsBootstrap(activity)
        BackgroundAppOpen(activity.application, activity)
    }
}
