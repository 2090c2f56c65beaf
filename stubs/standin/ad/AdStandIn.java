/*
 * Stand-in for the ad networks' SDKs (ads are not rebuilt): it shows nothing and reports the ad
 * closed at once.
 */
package standin.ad;

import android.content.Context;

public class AdStandIn {
    public interface OnClosed {
        void closed();
    }

    public static void showInterstitial(Context context, boolean rewarded, OnClosed onClosed) {
        // Closes at once on the caller's thread, unlike a real ad, which closes only when
        // dismissed.
        onClosed.closed();
    }
}
