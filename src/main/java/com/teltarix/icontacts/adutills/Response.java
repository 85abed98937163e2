/*
 * Holds the remote settings that both ApiService calls are typed to return, with one private
 * String per JSON key and a plain getter and setter for each field. Gson fills the fields directly
 * from the keys in the SerializedName annotations and does not call the accessors, so accessor
 * names have no effect on parsing. Every value is kept as text, whether it reads as a switch, a
 * count, an id, a link or a colour, and converting it to a boolean or number is left to the
 * caller. A key missing from the JSON leaves its field null, and no accessor swaps null for a
 * default.
 */
package com.teltarix.icontacts.adutills;

import com.google.gson.annotations.SerializedName;

/**
 * The simple name matches retrofit2.Response. ApiService gets this class only because it does not
 * import the Retrofit type, so a file that imports both must write one of them with its full
 * package name. The class is final and cannot be subclassed, and its implicit no-argument
 * constructor is what Gson can use to create an instance before it sets fields.
 */
public final class Response {
    /**
     * Each SerializedName annotation carries its own string, separate from the field name. Renaming a field
     * leaves that string as written, and renaming the string leaves the field as written. Most
     * strings match their fields exactly, but not all of them do.
     */
    @SerializedName("isAdsOn") private String isAdsOn;
    /**
     * Like isAdsOn, each switch field holds text such as "true" rather than a boolean. Gson's
     * String handling writes a JSON true as "true" and a JSON number as its digits, so either form
     * lands here as text. A caller using Boolean.parseBoolean gets true only for "true" in any
     * letter case, and gets false for null, "1" or "on".
     */
    @SerializedName("isNativeOn") private String isNativeOn;
    @SerializedName("isBannerOn") private String isBannerOn;
    @SerializedName("isInterOn") private String isInterOn;
    @SerializedName("isOpenOn") private String isOpenOn;
    /**
     * The id fields are opaque strings passed on unchanged, and nothing in this class checks their
     * form or whether they are present.
     */
    @SerializedName("nativeId") private String nativeId;
    @SerializedName("bannerId") private String bannerId;
    @SerializedName("interstialId") private String interstialId;
    @SerializedName("appopenId") private String appopenId;
    /**
     * The sec-prefixed ids sit beside nativeId, bannerId, interstialId and appopenId as
     * independent fields, and nothing in this class copies one into another or chooses between
     * them.
     */
    @SerializedName("secNativeId") private String secNativeId;
    @SerializedName("secBannerId") private String secBannerId;
    @SerializedName("secInterstialId") private String secInterstialId;
    @SerializedName("secAppopenId") private String secAppopenId;
    @SerializedName("isSplashOpenOn") private String isSplashOpenOn;
    @SerializedName("isToolBackOn") private String isToolBackOn;
    @SerializedName("isMobileBackOn") private String isMobileBackOn;
    /**
     * redirectLink is plain text with no URL parsing, so a malformed value reaches the caller
     * exactly as the JSON gave it.
     */
    @SerializedName("redirectLink") private String redirectLink;
    @SerializedName("isClearLoadedAds") private String isClearLoadedAds;
    /**
     * This key uses underscores while its neighbours use camel case. An explicit SerializedName
     * overrides any field naming policy set on Gson, so the JSON must carry reward_ads_id spelled
     * exactly as written.
     */
    @SerializedName("reward_ads_id") private String reward_ads_id;
    @SerializedName("review_email") private String review_email;
    /**
     * This is a count held as text. Integer.parseInt turns "3" into 3 but throws
     * NumberFormatException for null or "3.0", so a caller that parses it must handle a missing or
     * non-integer value.
     */
    @SerializedName("reviewDialogueCounter") private String reviewDialogueCounter;
    @SerializedName("isSplashInterOn") private String isSplashInterOn;
    /**
     * interImpression pairs with interCount and nativeImpression pairs with nativeCount, while
     * fbImpression has no count partner here. This class keeps every one of them apart and does no
     * arithmetic on them.
     */
    @SerializedName("interImpression") private String interImpression;
    @SerializedName("nativeImpression") private String nativeImpression;
    @SerializedName("fbImpression") private String fbImpression;
    @SerializedName("interCount") private String interCount;
    @SerializedName("nativeCount") private String nativeCount;
    @SerializedName("privacyPolicyLink") private String privacyPolicyLink;
    /**
     * This SerializedName string starts with a capital letter, while the field and getSuccess do not. The two
     * do not follow each other, so changing one does not change the other.
     */
    @SerializedName("Success") private String success;
    /**
     * The value is stored as received, and this class compares it with nothing.
     */
    @SerializedName("stopAdsByVersionName") private String stopAdsByVersionName;
    @SerializedName("isOpenAdsDialogHide") private String isOpenAdsDialogHide;
    /**
     * appOpenCount and appOpenImpression form a text pair separate from the inter and native
     * pairs, and they need the same parsing and null handling if used as numbers.
     */
    @SerializedName("appOpenCount") private String appOpenCount;
    @SerializedName("appOpenImpression") private String appOpenImpression;
    @SerializedName("isPreLoadInterestials") private String isPreLoadInterestials;
    @SerializedName("isPreLoadNative") private String isPreLoadNative;
    @SerializedName("isOpenAdFailedShow") private String isOpenAdFailedShow;
    @SerializedName("isSplashOpenAdFailedInterestialShow") private String isSplashOpenAdFailedInterestialShow;
    @SerializedName("isAdmobIntrestialFirst") private String isAdmobIntrestialFirst;
    @SerializedName("isAdmobNativeFirst") private String isAdmobNativeFirst;
    /**
     * The fb ids are held in their own fields, apart from the id fields above. The upper-case ID
     * suffix appears in the key, the field and the accessors alike.
     */
    @SerializedName("fbInterestialID") private String fbInterestialID;
    @SerializedName("fbNativeID") private String fbNativeID;
    @SerializedName("fbNativeBannerID") private String fbNativeBannerID;
    @SerializedName("isFbIntrestialFirst") private String isFbIntrestialFirst;
    @SerializedName("isFBNativeFirst") private String isFBNativeFirst;
    @SerializedName("isPreLoadFbInteretial") private String isPreLoadFbInteretial;
    @SerializedName("isPreLoadFbNative") private String isPreLoadFbNative;
    @SerializedName("isFBNativeAdsOn") private String isFBNativeAdsOn;
    @SerializedName("isFBInterestialAdsOn") private String isFBInterestialAdsOn;
    @SerializedName("isSplashFbFirst") private String isSplashFbFirst;
    @SerializedName("isSplashFbFailedAdmobShow") private String isSplashFbFailedAdmobShow;
    @SerializedName("isSplashAdmobFailedFbShow") private String isSplashAdmobFailedFbShow;
    /**
     * These four keys differ by word order and by the Native suffix, and isAdMobFailedFbAdsOn also
     * differs from isFbFailedAdmobAdsOn in the case of AdMob versus Admob. Gson matches keys
     * case-sensitively, so each must appear in the JSON exactly as written.
     */
    @SerializedName("isFbFailedAdmobAdsOn") private String isFbFailedAdmobAdsOn;
    @SerializedName("isAdMobFailedFbAdsOn") private String isAdMobFailedFbAdsOn;
    @SerializedName("isFbFailedAdmobAdsOnNative") private String isFbFailedAdmobAdsOnNative;
    @SerializedName("isAdmobFailedFbAdsOnNative") private String isAdmobFailedFbAdsOnNative;
    @SerializedName("isSplashAdsDialogOn") private String isSplashAdsDialogOn;
    @SerializedName("isStartScreenOn") private String isStartScreenOn;
    /**
     * The colour is kept as raw text, and no format is checked in this class.
     */
    @SerializedName("addButtonColor") private String addButtonColor;
    @SerializedName("beforeClickInter") private String beforeClickInter;
    @SerializedName("beforeClickNative") private String beforeClickNative;
    /**
     * The key isexitNative keeps a lower-case e where neighbouring keys capitalise the word after
     * "is". Its accessors also keep the Is prefix, as getIsexitNative and setIsexitNative.
     */
    @SerializedName("isexitNative") private String isexitNative;
    @SerializedName("isOpenAdsDialogHideNew") private String isOpenAdsDialogHideNew;
    @SerializedName("isBothAdidUse") private String isBothAdidUse;
    /**
     * The two load-time fields carry no unit in this class. They are text that a caller must parse
     * before use, with the same null handling as the counts.
     */
    @SerializedName("fbInterestialsLoadtime") private String fbInterestialsLoadtime;
    @SerializedName("openAdsLoadTime") private String openAdsLoadTime;
    @SerializedName("isPreLoadOpenAds") private String isPreLoadOpenAds;




    /**
     * The getter has the same name as its field, which Java allows because fields and methods live
     * in separate namespaces. The setter drops the is prefix, so isSplashInterOn and
     * setSplashInterOn form a pair, and the getter returns the raw String, not a boolean.
     */
    public final String isSplashInterOn() {
        return isSplashInterOn;
    }

    public final void setSplashInterOn(String isSplashInterOn) {
        this.isSplashInterOn = isSplashInterOn;
    }


    /**
     * Unlike the other switch accessors, this pair keeps the Is prefix in both names, so callers
     * use getIsexitNative rather than an isExitNative form.
     */
    public final String getIsexitNative() {
        return isexitNative;
    }

    public final void setIsexitNative(String isexitNative) {
        this.isexitNative = isexitNative;
    }

    /**
     * Each getter returns the stored reference as it is, null included, with no parsing or default
     * applied here.
     */
    public final String getInterImpression() {
        return interImpression;
    }

    public final void setInterImpression(String interImpression) {
        this.interImpression = interImpression;
    }

    public final String getNativeImpression() {
        return nativeImpression;
    }

    public final void setNativeImpression(String nativeImpression) {
        this.nativeImpression = nativeImpression;
    }

    public final String getFbImpression() {
        return fbImpression;
    }

    public final void setFbImpression(String fbImpression) {
        this.fbImpression = fbImpression;
    }

    public final String getInterCount() {
        return interCount;
    }

    /**
     * Each setter stores any String, null included, without checking that it parses as a number or
     * flag. The value replaces whatever Gson read into that field.
     */
    public final void setInterCount(String interCount) {
        this.interCount = interCount;
    }

    public final String getNativeCount() {
        return nativeCount;
    }

    public final void setNativeCount(String nativeCount) {
        this.nativeCount = nativeCount;
    }

    /**
     * Getters written with this. and getters written without it read the same field, so the
     * difference has no effect.
     */
    public final String getReviewDialogueCounter() {
        return this.reviewDialogueCounter;
    }

    public final void setReviewDialogueCounter(String reviewDialogueCounter) {
        this.reviewDialogueCounter = reviewDialogueCounter;
    }

    public final String getReview_email() {
        return this.review_email;
    }

    public final void setReview_email(String review_email) {
        this.review_email = review_email;
    }

    public final String getReward_ads_id() {
        return this.reward_ads_id;
    }

    public final void setReward_ads_id(String reward_ads_id) {
        this.reward_ads_id = reward_ads_id;
    }

    /**
     * Despite the is prefix, the result is a String that may be null. For example,
     * isClearLoadedAds().equals("true") throws NullPointerException when the key was absent, while
     * "true".equals(isClearLoadedAds()) simply returns false.
     */
    public final String isClearLoadedAds() {
        return this.isClearLoadedAds;
    }

    public final void setClearLoadedAds(String isClearLoadedAds) {
        this.isClearLoadedAds = isClearLoadedAds;
    }

    public final String getRedirectLink() {
        return this.redirectLink;
    }

    public final void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public final String isMobileBackOn() {
        return this.isMobileBackOn;
    }

    public final void setMobileBackOn(String isMobileBackOn) {
        this.isMobileBackOn = isMobileBackOn;
    }

    public final String isToolBackOn() {
        return this.isToolBackOn;
    }

    public final void setToolBackOn(String isToolBackOn) {
        this.isToolBackOn = isToolBackOn;
    }

    public final String isSplashOpenOn() {
        return this.isSplashOpenOn;
    }

    public final void setSplashOpenOn(String isSplashOpenOn) {
        this.isSplashOpenOn = isSplashOpenOn;
    }

    /**
     * Each sec getter returns only its own field, so a null secInterstialId does not fall back to
     * interstialId.
     */
    public final String getSecInterstialId() {
        return this.secInterstialId;
    }

    public final void setSecInterstialId(String secInterstialId) {
        this.secInterstialId = secInterstialId;
    }

    public final String getSecAppopenId() {
        return this.secAppopenId;
    }

    public final void setSecAppopenId(String secAppopenId) {
        this.secAppopenId = secAppopenId;
    }

    public final String getSecBannerId() {
        return this.secBannerId;
    }

    public final void setSecBannerId(String secBannerId) {
        this.secBannerId = secBannerId;
    }

    public final String getSecNativeId() {
        return this.secNativeId;
    }

    public final void setSecNativeId(String secNativeId) {
        this.secNativeId = secNativeId;
    }

    public final String getAppopenId() {
        return this.appopenId;
    }

    public final void setAppopenId(String appopenId) {
        this.appopenId = appopenId;
    }

    public final String getInterstialId() {
        return this.interstialId;
    }

    public final void setInterstialId(String interstialId) {
        this.interstialId = interstialId;
    }

    public final String getBannerId() {
        return this.bannerId;
    }

    public final void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public final String getNativeId() {
        return this.nativeId;
    }

    public final void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    /**
     * isOpenOn, isInterOn, isBannerOn, isNativeOn and isAdsOn each return their own field, and
     * this class does not combine them. An "off" isAdsOn leaves isInterOn's stored text unchanged.
     */
    public final String isOpenOn() {
        return this.isOpenOn;
    }

    public final void setOpenOn(String isOpenOn) {
        this.isOpenOn = isOpenOn;
    }

    public final String isInterOn() {
        return this.isInterOn;
    }

    public final void setInterOn(String isInterOn) {
        this.isInterOn = isInterOn;
    }

    public final String isBannerOn() {
        return this.isBannerOn;
    }

    public final void setBannerOn(String isBannerOn) {
        this.isBannerOn = isBannerOn;
    }

    public final String isNativeOn() {
        return this.isNativeOn;
    }

    public final void setNativeOn(String isNativeOn) {
        this.isNativeOn = isNativeOn;
    }

    public final String isAdsOn() {
        return this.isAdsOn;
    }

    public final void setAdsOn(String isAdsOn) {
        this.isAdsOn = isAdsOn;
    }

    /**
     * The value comes from the capitalised key noted on the field. Nothing here checks it or
     * throws when it is absent.
     */
    public final String getSuccess() {
        return success;
    }

    public final void setSuccess(String success) {
        this.success = success;
    }

    public final String getPrivacyPolicyLink() {
        return this.privacyPolicyLink;
    }

    /**
     * The parameter is named link rather than after the field, so the this. qualifier is not
     * needed to tell the two apart. The setter still writes privacyPolicyLink directly.
     */
    public final void setPrivacyPolicyLink(String link) {
        this.privacyPolicyLink = link;
    }

    public final String getStopAdsByVersionName() {
        return stopAdsByVersionName;
    }

    public final void setStopAdsByVersionName(String stopAdsByVersionName) {
        this.stopAdsByVersionName = stopAdsByVersionName;
    }

    /**
     * isOpenAdsDialogHide and isOpenAdsDialogHideNew are separate keys and fields, so setting one
     * leaves the other unchanged.
     */
    public final String isOpenAdsDialogHide() {
        return isOpenAdsDialogHide;
    }

    public final void setOpenAdsDialogHide(String isOpenAdsDialogHide) {
        this.isOpenAdsDialogHide = isOpenAdsDialogHide;
    }

    public final String getAppOpenCount() {
        return appOpenCount;
    }

    public final void setAppOpenCount(String appOpenCount) {
        this.appOpenCount = appOpenCount;
    }

    public final String getAppOpenImpression() {
        return this.appOpenImpression;
    }

    public final void setAppOpenImpression(String appOpenImpression) {
        this.appOpenImpression = appOpenImpression;
    }

    /**
     * The preload switches for inter, native, fb inter, fb native and open ads are independent
     * fields with no shared state in this class.
     */
    public final String isPreLoadInterestials() {
        return isPreLoadInterestials;
    }

    public final void setPreLoadInterestials(String isPreLoadInterestials) {
        this.isPreLoadInterestials = isPreLoadInterestials;
    }

    public final String isPreLoadNative() {
        return this.isPreLoadNative;
    }

    public final void setPreLoadNative(String isPreLoadNative) {
        this.isPreLoadNative = isPreLoadNative;
    }

    public final String isOpenAdFailedShow() {
        return isOpenAdFailedShow;
    }

    public final void setOpenAdFailedShow(String isOpenAdFailedShow) {
        this.isOpenAdFailedShow = isOpenAdFailedShow;
    }

    public final String isSplashOpenAdFailedInterestialShow() {
        return isSplashOpenAdFailedInterestialShow;
    }

    public final void setSplashOpenAdFailedInterestialShow(String isSplashOpenAdFailedInterestialShow) {
        this.isSplashOpenAdFailedInterestialShow = isSplashOpenAdFailedInterestialShow;
    }

    /**
     * The first-choice switches, such as isAdmobIntrestialFirst and isFbIntrestialFirst, are
     * separate fields. Nothing here stops both from being "true" at once, so any tie is resolved
     * outside this class.
     */
    public final String isAdmobIntrestialFirst() {
        return isAdmobIntrestialFirst;
    }

    public final void setAdmobIntrestialFirst(String isAdmobIntrestialFirst) {
        this.isAdmobIntrestialFirst = isAdmobIntrestialFirst;
    }

    public final String isAdmobNativeFirst() {
        return isAdmobNativeFirst;
    }

    public final void setAdmobNativeFirst(String isAdmobNativeFirst) {
        this.isAdmobNativeFirst = isAdmobNativeFirst;
    }

    public final String getFbInterestialID() {
        return this.fbInterestialID;
    }

    public final void setFbInterestialID(String fbInterestialID) {
        this.fbInterestialID = fbInterestialID;
    }

    public final String getFbNativeBannerID() {
        return this.fbNativeBannerID;
    }

    public final void setFbNativeBannerID(String fbNativeBannerID) {
        this.fbNativeBannerID = fbNativeBannerID;
    }

    public final String getFbNativeID() {
        return fbNativeID;
    }

    public final void setFbNativeID(String fbNativeID) {
        this.fbNativeID = fbNativeID;
    }

    public final String isFbIntrestialFirst() {
        return isFbIntrestialFirst;
    }

    public final void setFbIntrestialFirst(String isFbIntrestialFirst) {
        this.isFbIntrestialFirst = isFbIntrestialFirst;
    }

    public final String isFBNativeFirst() {
        return this.isFBNativeFirst;
    }

    public final void setFBNativeFirst(String isFBNativeFirst) {
        this.isFBNativeFirst = isFBNativeFirst;
    }

    public final String isPreLoadFbInteretial() {
        return this.isPreLoadFbInteretial;
    }

    public final void setPreLoadFbInteretial(String isPreLoadFbInteretial) {
        this.isPreLoadFbInteretial = isPreLoadFbInteretial;
    }

    public final String isPreLoadFbNative() {
        return isPreLoadFbNative;
    }

    public final void setPreLoadFbNative(String isPreLoadFbNative) {
        this.isPreLoadFbNative = isPreLoadFbNative;
    }

    public final String isFBNativeAdsOn() {
        return this.isFBNativeAdsOn;
    }

    public final void setFBNativeAdsOn(String isFBNativeAdsOn) {
        this.isFBNativeAdsOn = isFBNativeAdsOn;
    }

    public final String isFBInterestialAdsOn() {
        return this.isFBInterestialAdsOn;
    }

    public final void setFBInterestialAdsOn(String isFBInterestialAdsOn) {
        this.isFBInterestialAdsOn = isFBInterestialAdsOn;
    }

    public final String isSplashFbFirst() {
        return isSplashFbFirst;
    }

    public final void setSplashFbFirst(String isSplashFbFirst) {
        this.isSplashFbFirst = isSplashFbFirst;
    }

    public final String isSplashFbFailedAdmobShow() {
        return this.isSplashFbFailedAdmobShow;
    }

    public final void setSplashFbFailedAdmobShow(String isSplashFbFailedAdmobShow) {
        this.isSplashFbFailedAdmobShow = isSplashFbFailedAdmobShow;
    }

    public final String isSplashAdmobFailedFbShow() {
        return this.isSplashAdmobFailedFbShow;
    }

    public final void setSplashAdmobFailedFbShow(String isSplashAdmobFailedFbShow) {
        this.isSplashAdmobFailedFbShow = isSplashAdmobFailedFbShow;
    }

    public final String isFbFailedAdmobAdsOn() {
        return isFbFailedAdmobAdsOn;
    }

    public final void setFbFailedAdmobAdsOn(String isFbFailedAdmobAdsOn) {
        this.isFbFailedAdmobAdsOn = isFbFailedAdmobAdsOn;
    }

    public final String isAdMobFailedFbAdsOn() {
        return isAdMobFailedFbAdsOn;
    }

    public final void setAdMobFailedFbAdsOn(String isAdMobFailedFbAdsOn) {
        this.isAdMobFailedFbAdsOn = isAdMobFailedFbAdsOn;
    }

    public final String isFbFailedAdmobAdsOnNative() {
        return isFbFailedAdmobAdsOnNative;
    }

    public final void setFbFailedAdmobAdsOnNative(String isFbFailedAdmobAdsOnNative) {
        this.isFbFailedAdmobAdsOnNative = isFbFailedAdmobAdsOnNative;
    }

    public final String isAdmobFailedFbAdsOnNative() {
        return isAdmobFailedFbAdsOnNative;
    }

    public final void setAdmobFailedFbAdsOnNative(String isAdmobFailedFbAdsOnNative) {
        this.isAdmobFailedFbAdsOnNative = isAdmobFailedFbAdsOnNative;
    }

    public final String isSplashAdsDialogOn() {
        return this.isSplashAdsDialogOn;
    }

    public final void setSplashAdsDialogOn(String isSplashAdsDialogOn) {
        this.isSplashAdsDialogOn = isSplashAdsDialogOn;
    }

    public final String isStartScreenOn() {
        return this.isStartScreenOn;
    }

    public final void setStartScreenOn(String isStartScreenOn) {
        this.isStartScreenOn = isStartScreenOn;
    }

    /**
     * The colour text is returned exactly as Gson or setAddButtonColor stored it.
     */
    public final String getAddButtonColor() {
        return addButtonColor;
    }

    public final void setAddButtonColor(String addButtonColor) {
        this.addButtonColor = addButtonColor;
    }

    public final String getBeforeClickInter() {
        return beforeClickInter;
    }

    public final void setBeforeClickInter(String beforeClickInter) {
        this.beforeClickInter = beforeClickInter;
    }

    public final String getBeforeClickNative() {
        return this.beforeClickNative;
    }

    public final void setBeforeClickNative(String beforeClickNative) {
        this.beforeClickNative = beforeClickNative;
    }

    public final String isOpenAdsDialogHideNew() {
        return this.isOpenAdsDialogHideNew;
    }

    public final void setOpenAdsDialogHideNew(String isOpenAdsDialogHideNew) {
        this.isOpenAdsDialogHideNew = isOpenAdsDialogHideNew;
    }

    /**
     * The getter returns raw text like the other switches, so a caller must compare it against the
     * expected string rather than treat it as a boolean.
     */
    public final String isBothAdidUse() {
        return this.isBothAdidUse;
    }

    public final void setBothAdidUse(String isBothAdidUse) {
        this.isBothAdidUse = isBothAdidUse;
    }

    public final String getFbInterestialsLoadtime() {
        return this.fbInterestialsLoadtime;
    }

    public final void setFbInterestialsLoadtime(String fbInterestialsLoadtime) {
        this.fbInterestialsLoadtime = fbInterestialsLoadtime;
    }

    public final String getOpenAdsLoadTime() {
        return this.openAdsLoadTime;
    }

    public final void setOpenAdsLoadTime(String openAdsLoadTime) {
        this.openAdsLoadTime = openAdsLoadTime;
    }

    /**
     * As with every accessor here, this pair reads and writes exactly one field, so changing this
     * setting never touches another.
     */
    public final String isPreLoadOpenAds() {
        return this.isPreLoadOpenAds;
    }

    public final void setPreLoadOpenAds(String isPreLoadOpenAds) {
        this.isPreLoadOpenAds = isPreLoadOpenAds;
    }

}
