package com.google.stick.api;

/**
 * The channel's ads, payment, exit and login, as StickUtil and OtherADS call them.
 */
public interface IChannelApi {

    void channelApiInitSwitch();

    /**
     * The channel's ad level, one of the adsCtr values 0 to 5.
     */
    int channelApiCode();

    void channelApiInitAd(boolean useMobile);

    void channelApiLoadAds(AdsType type);

    void channelApiShowAds(AdsType type);

    boolean channelApiCanShowAds(AdsType type);

    void loadAndShow(AdsType type);

    /**
     * Shows the reward video when it is ready; false when it is not.
     */
    boolean channelApiShowReward();

    boolean showInterRate();

    void channelApiDoPay(String title, int type);

    void channelApiHandleOrderDrop();

    void showVTequan();

    void channelApiPostShowInterAdsInterval();

    void channelApiOnGameExit();

    void channelApiGoLogin();
}
