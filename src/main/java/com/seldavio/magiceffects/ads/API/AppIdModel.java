/*
 * Holds one app's ad and app settings as Gson reads them from JSON. Each field's @SerializedName
 * gives its JSON key, and @Expose keeps the field when Gson is built to require that annotation.
 * All fields except appId and admobInteridList are strings, including values that read like flags
 * or counts, so callers compare text such as "0" or "admob" and must parse any number themselves.
 * Every field starts null and stays null for any key the JSON lacks. AppOpenManager reads the
 * app-open, splash and local-ad switches and the app-open ad unit id from the shared instance in
 * MyApplication.
 */
package com.seldavio.magiceffects.ads.API;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets the whole model travel in an Intent or Bundle extra, which works only while
 * every field type stays serializable; String and Integer are, and the List is too when it is the
 * ArrayList Gson builds by default.
 */
public class AppIdModel implements Serializable {

    /**
     * Boxed Integer, so a missing app_id leaves null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("admob_appid")
    @Expose
    private String admobAppid;
    @SerializedName("admob_interid")
    @Expose
    private String admobInterid;
    /**
     * The JSON value must be an array of strings; the getter and setter hand over this same list
     * object, so a change made through either one is seen by the model.
     */
    @SerializedName("admob_interidList")
    @Expose
    private List<String> admobInteridList;
    @SerializedName("admob_bannerid")
    @Expose
    private String admobBannerid;
    @SerializedName("admob_nativeid")
    @Expose
    private String admobNativeid;
    @SerializedName("admob_reward")
    @Expose
    private String admobReward;
    /**
     * Passed as the ad unit id to AppOpenAd.load in AppOpenManager.fetchAd.
     */
    @SerializedName("admob_appopenid")
    @Expose
    private String admobAppopenid;
    @SerializedName("click_appopen_id")
    @Expose
    private String clickAppopenId;

    @SerializedName("fb_inter_id")
    @Expose
    private String fbInterId;
    @SerializedName("fb_banner_id")
    @Expose
    private String fbBannerId;
    @SerializedName("fb_native_id")
    @Expose
    private String fbNativeId;
    @SerializedName("fb_native_banner_id")
    @Expose
    private String fbNativeBannerId;
    @SerializedName("check_vpn")
    @Expose
    private String checkVpn;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("base_url")
    @Expose
    private String baseUrl;
    @SerializedName("carrier_id")
    @Expose
    private String carrierId;
    /**
     * Stored as text even though it reads like a count; a caller must parse it, and
     * Integer.parseInt on a null or non-numeric value throws NumberFormatException.
     */
    @SerializedName("inter_count")
    @Expose
    private String interCount;
    /**
     * AppOpenManager.onActivityDestroyed shows the app-open ad after the splash only when this
     * equals "admob" exactly; the comparison is case-sensitive, and a null value throws at that
     * call.
     */
    @SerializedName("ad_splash")
    @Expose
    private String adSplash;
    @SerializedName("ad_inter")
    @Expose
    private String adInter;
    /**
     * fetchAd and showAdIfAvailable both return early unless this is exactly "admob", so any other
     * value, "Admob" included, turns app-open ads off.
     */
    @SerializedName("ad_appopen")
    @Expose
    private String adAppopen;
    @SerializedName("ad_native")
    @Expose
    private String adNative;
    @SerializedName("ad_banner")
    @Expose
    private String adBanner;
    @SerializedName("ad_qureka")
    @Expose
    private String adQureka;
    @SerializedName("qureka_url")
    @Expose
    private String qurekaUrl;
    @SerializedName("game")
    @Expose
    private String game;
    @SerializedName("redirect_app")
    @Expose
    private String redirectApp;
    @SerializedName("images_data")
    @Expose
    private String imagesData;
    @SerializedName("privacy_url")
    @Expose
    private String privacyUrl;
    /**
     * fetchAd stops before loading when this equals "0"; any other non-null value lets the load go
     * ahead, and null throws inside fetchAd's try block.
     */
    @SerializedName("check_localad")
    @Expose
    private String checkLocalad;
    @SerializedName("localad_url")
    @Expose
    private String localadUrl;
    @SerializedName("new_app_icon")
    @Expose
    private String newAppIcon;
    @SerializedName("new_app_name")
    @Expose
    private String newAppName;
    @SerializedName("new_app_url")
    @Expose
    private String newAppUrl;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAdmobAppid() {
        return admobAppid;
    }

    public void setAdmobAppid(String admobAppid) {
        this.admobAppid = admobAppid;
    }

    public String getAdmobInterid() {
        return admobInterid;
    }

    public void setAdmobInterid(String admobInterid) {
        this.admobInterid = admobInterid;
    }

    public List<String> getAdmobInteridList() {
        return admobInteridList;
    }

    public void setAdmobInteridList(List<String> admobInteridList) {
        this.admobInteridList = admobInteridList;
    }

    public String getAdmobBannerid() {
        return admobBannerid;
    }

    public void setAdmobBannerid(String admobBannerid) {
        this.admobBannerid = admobBannerid;
    }

    public String getAdmobNativeid() {
        return admobNativeid;
    }

    public void setAdmobNativeid(String admobNativeid) {
        this.admobNativeid = admobNativeid;
    }

    public String getAdmobReward() {
        return admobReward;
    }

    public void setAdmobReward(String admobReward) {
        this.admobReward = admobReward;
    }

    /**
     * fetchAd reads this on every load and does not cache it, so a new value set here is used by
     * the next request.
     */
    public String getAdmobAppopenid() {
        return admobAppopenid;
    }

    public void setAdmobAppopenid(String admobAppopenid) {
        this.admobAppopenid = admobAppopenid;
    }

    public String getClickAppopenId() {
        return clickAppopenId;
    }

    public void setClickAppopenId(String clickAppopenId) {
        this.clickAppopenId = clickAppopenId;
    }

    public String getFbInterId() {
        return fbInterId;
    }

    public void setFbInterId(String fbInterId) {
        this.fbInterId = fbInterId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }

    public String getFbNativeBannerId() {
        return fbNativeBannerId;
    }

    public void setFbNativeBannerId(String fbNativeBannerId) {
        this.fbNativeBannerId = fbNativeBannerId;
    }

    public String getCheckVpn() {
        return checkVpn;
    }

    public void setCheckVpn(String checkVpn) {
        this.checkVpn = checkVpn;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getInterCount() {
        return interCount;
    }

    public void setInterCount(String interCount) {
        this.interCount = interCount;
    }

    public String getAdSplash() {
        return adSplash;
    }

    /**
     * Read again each time a SplashActivity is destroyed, so a change applies to the next splash
     * exit.
     */
    public void setAdSplash(String adSplash) {
        this.adSplash = adSplash;
    }

    public String getAdInter() {
        return adInter;
    }

    public void setAdInter(String adInter) {
        this.adInter = adInter;
    }

    public String getAdAppopen() {
        return adAppopen;
    }

    /**
     * Takes effect on the next fetchAd or showAdIfAvailable call, since both read it each time
     * they run.
     */
    public void setAdAppopen(String adAppopen) {
        this.adAppopen = adAppopen;
    }

    public String getAdNative() {
        return adNative;
    }

    public void setAdNative(String adNative) {
        this.adNative = adNative;
    }

    public String getAdBanner() {
        return adBanner;
    }

    public void setAdBanner(String adBanner) {
        this.adBanner = adBanner;
    }

    public String getQurekaUrl() {
        return qurekaUrl;
    }

    public String getRedirectApp() {
        return redirectApp;
    }

    public void setRedirectApp(String redirectApp) {
        this.redirectApp = redirectApp;
    }

    public String getAdQureka() {
        return adQureka;
    }

    public void setAdQureka(String adQureka) {
        this.adQureka = adQureka;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setQurekaUrl(String qurekaUrl) {
        this.qurekaUrl = qurekaUrl;
    }

    public String getImagesData() {
        return imagesData;
    }

    public void setImagesData(String imagesData) {
        this.imagesData = imagesData;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getCheckLocalad() {
        return checkLocalad;
    }

    /**
     * Checked at the start of every fetchAd, so setting "0" stops later loads but leaves an ad
     * that is already cached in place.
     */
    public void setCheckLocalad(String checkLocalad) {
        this.checkLocalad = checkLocalad;
    }

    public String getLocaladUrl() {
        return localadUrl;
    }

    public void setLocaladUrl(String localadUrl) {
        this.localadUrl = localadUrl;
    }

    public String getNewAppIcon() {
        return newAppIcon;
    }

    public void setNewAppIcon(String newAppIcon) {
        this.newAppIcon = newAppIcon;
    }

    public String getNewAppName() {
        return newAppName;
    }

    public void setNewAppName(String newAppName) {
        this.newAppName = newAppName;
    }

    public String getNewAppUrl() {
        return newAppUrl;
    }

    public void setNewAppUrl(String newAppUrl) {
        this.newAppUrl = newAppUrl;
    }
}
