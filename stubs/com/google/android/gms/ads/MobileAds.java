/* Stand-in for the Google Mobile Ads service, which is not served here: it loads no ad. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** A rewarded video that never loads. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Returns a new instance on every call, while the library returns one shared instance.
        return new RewardedVideoAd() {
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            }

            public void loadAd(String adUnitId, AdRequest request) {
            }

            public boolean isLoaded() {
                return false;
            }

            public void show() {
            }
        };
    }
}
