/*
 * Turns rewarded ad load callbacks into AdEvent messages of type "rewarded" that are tagged with
 * the owner's adId and sent through its ScheduledMessage.
 */
package com.teltarix.icontacts;

public final class RewardedAdListener extends RewardedAdCallback {
    public final RewardedAdLoader owner;

    public RewardedAdListener(final RewardedAdLoader owner) {
        super();
        this.owner = owner;
    }

    /**
     * Both failure overloads send the same event name; this one takes the error code from the
     * metadata, and the other takes it from its int argument.
     */
    @Override
    public final void onAdFailedToLoad(final AdMetadata adMetadata) {
        final RewardedAdLoader owner = this.owner;
        final ScheduledMessage messages = owner.messages;
        final int code = adMetadata.errorCode;
        // getClass only makes a null messages fail here, before the event is built.
        messages.getClass();
        final AdEvent event = new AdEvent("rewarded");
        event.adId = owner.adId;
        event.eventName = "onRewardedAdFailedToLoad";
        event.errorCode = code;
        messages.send(event);
    }

    @Override
    public final void onAdFailedToLoad(final int i) {
        final RewardedAdLoader owner = this.owner;
        final ScheduledMessage messages = owner.messages;
        messages.getClass();
        final AdEvent event = new AdEvent("rewarded");
        event.adId = owner.adId;
        event.eventName = "onRewardedAdFailedToLoad";
        event.errorCode = i;
        messages.send(event);
    }

    /**
     * A successful load sends onRewardedAdLoaded without setting errorCode.
     */
    @Override
    public final void onAdLoaded() {
        final RewardedAdLoader owner = this.owner;
        final ScheduledMessage messages = owner.messages;
        messages.getClass();
        final AdEvent event = new AdEvent("rewarded");
        event.adId = owner.adId;
        event.eventName = "onRewardedAdLoaded";
        messages.send(event);
    }
}
