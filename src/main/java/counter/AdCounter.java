package counter;

/** The ad count shared by AppOpen and InterstitialManager.loadCountedInterstitial. */
public class AdCounter {
    public static int count = 0;
}
