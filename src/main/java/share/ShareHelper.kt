package share

import android.app.Activity
import android.content.Intent

/** Shares the app's store link through the system chooser. */
class ShareHelper {
    fun share(activity: Activity, packageName: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
