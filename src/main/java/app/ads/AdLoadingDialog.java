package app.ads;

import android.app.Activity;
import android.app.Dialog;

/** The "loading ad" dialog shown before an interstitial; it cannot be cancelled. */
public class AdLoadingDialog extends Dialog {

    public AdLoadingDialog(Activity activity) {
        super(activity);
        setContentView(res.R.layout.dialog_loading);
        setCancelable(false);
    }
}
