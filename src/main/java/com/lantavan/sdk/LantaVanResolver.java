/*
 * Holds the launch settings for the SDK in one process-wide instance, which LantaVanSDK reads when
 * it chooses and shows its dialogs. Each setter returns that same instance, so calls can be
 * chained, as in getInstance().setChannel(c).setUmengKey(k). The four String setters and
 * setGameClass ignore empty or null input and keep the earlier value, while setGameDesc and the
 * boolean and int setters always overwrite. Values must be set before LantaVanSDK.launcher runs,
 * because it reads them during that call.
 */
package com.lantavan.sdk;

import android.text.TextUtils;

public class LantaVanResolver {
     private String channel = "";
     private Class<?> gameClss = null;
     private String umeng_key = "";
     private String topOnPlacementId = "";
     private String aliyun_App_Code = "";
     private boolean isShowAddiction = true;
     private boolean isShowSplash = true;
     private boolean isShowPrivacy = true;
     private boolean isShowHealthTip = true;
     private String gameDesc = "";
     private int splash_logo_view = 0;

    /**
     * The JVM initializes this nested class once, on the first getInstance call, so INSTANCE is
     * created lazily and every caller shares it.
     */
    private static class HOLDER {
        public static final LantaVanResolver INSTANCE = new LantaVanResolver();
    }

    public static LantaVanResolver getInstance() {
        return HOLDER.INSTANCE;
    }



    /**
     * Private, so the only instance is the one built by HOLDER.
     */
    private LantaVanResolver() {


    }


    /**
     * An empty or null argument is ignored, so setChannel("x") followed by setChannel("") leaves
     * "x"; HOLDER.INSTANCE is the same object as this.
     */
    public LantaVanResolver setChannel(String channel) {
        if(!TextUtils.isEmpty(channel)){
            this.channel = channel;
        }
        return HOLDER.INSTANCE;

    }

    public String getChannel() {
        return channel;
    }


    /**
     * Null is ignored; until a class is set this stays null, and intentGameActivity passes it
     * straight to an Intent.
     */
    public LantaVanResolver setGameClass(Class gameClss) {
        if(gameClss != null){
            this.gameClss = gameClss;
        }
        return HOLDER.INSTANCE;
    }

    public Class getGameClss() {
        return gameClss;
    }

    public LantaVanResolver setUmengKey(String umeng_key) {
        if(!TextUtils.isEmpty(umeng_key)){
            this.umeng_key = umeng_key;
        }
        return HOLDER.INSTANCE;
    }

    public String getUmeng_key() {
        return umeng_key;
    }

    public LantaVanResolver setTopOnSplashPlacementID(String topOnPlacementID) {
        if(!TextUtils.isEmpty(topOnPlacementID)){
            this.topOnPlacementId = topOnPlacementID;
        }
        return HOLDER.INSTANCE;
    }

    public String getTopOnSplashPlacementId() {
        return topOnPlacementId;
    }

    public LantaVanResolver setAliyunAppCode(String aliyun_App_Code) {
        if(!TextUtils.isEmpty(aliyun_App_Code)){
            this.aliyun_App_Code = aliyun_App_Code;
        }
        return HOLDER.INSTANCE;
    }

    public String getAliyunAppCode() {
        return aliyun_App_Code;
    }

    /**
     * Like the other three flags this defaults to true; launcher and showAddiction both check it.
     */
    public LantaVanResolver setShowAddiction(boolean showAddiction) {
        isShowAddiction = showAddiction;
        return HOLDER.INSTANCE;
    }

    public boolean isShowAddiction() {
        return isShowAddiction;
    }

    public LantaVanResolver setShowSplash(boolean showSplash) {
        isShowSplash = showSplash;
        return HOLDER.INSTANCE;
    }

    public boolean isShowSplash() {
        return isShowSplash;
    }

    public LantaVanResolver setShowHealthTip(boolean  showHealthTip) {
        this.isShowHealthTip = showHealthTip;
        return HOLDER.INSTANCE;
    }

    public boolean isShowHealthTip() {
        return isShowHealthTip;
    }

    public LantaVanResolver setShowPrivacy(boolean showPrivacy) {
        isShowPrivacy = showPrivacy;
        return HOLDER.INSTANCE;
    }

    public boolean isShowPrivacy() {
        return isShowPrivacy;
    }

    /**
     * Unlike the other String setters there is no emptiness check, so null replaces the ""
     * default.
     */
    public LantaVanResolver setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
        return HOLDER.INSTANCE;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    /**
     * No range check; 0 stays the value when this is never called.
     */
    public LantaVanResolver setSplashLogoView(int splashLogoView) {
        splash_logo_view = splashLogoView;
        return HOLDER.INSTANCE;
    }

    public int getSplash_logo_view() {
        return splash_logo_view;
    }
}
