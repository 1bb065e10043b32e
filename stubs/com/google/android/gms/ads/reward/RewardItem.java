/* Stand-in for the Google Mobile Ads service, which is not served here: it loads no ad. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
