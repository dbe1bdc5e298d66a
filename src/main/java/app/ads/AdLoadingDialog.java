package app.ads;

import android.app.Activity;
import android.app.Dialog;

import com.mvvideomakerandeditor.mvvideomakerandeditor.R;

/** The "loading ad" dialog shown before an interstitial; it cannot be cancelled. */
public class AdLoadingDialog extends Dialog {

    public AdLoadingDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
