// Stand-in for the Google Mobile Ads SDK (not served): the called classes and members only.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
