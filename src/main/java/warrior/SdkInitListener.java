package warrior;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.gallaro.GameDefine;

import mage.MaxAdUnit;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    public final MaxAdUnit ad;

    public SdkInitListener(MaxAdUnit ad) {
        this.ad = ad;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration config) {
        // The flag is set even when ad is null. The ad unit is registered only when ad is
        // non-null.
        RewardedAds.sdkInitialized = true;
        if (ad != null) {
            GameDefine.traceAppEvent("MAX_INIT_SUCCESS_KEY", null);
            GameDefine.setMaxAd(GameDefine.videoId, ad.adUnitId);
        }
    }
}
