/*
 * Turns ad lifecycle callbacks into numeric event codes logged on one shared EventData, and hands
 * shown and dispatch events to it as queued objects. Construction logs code 2, plus 1101 when a
 * placement config is given; each later callback logs its own code. Click and open callbacks first
 * pass their context to the clearcut logger under the EventData lock, and only while logging is
 * enabled. Start and pause are synchronized, so exactly one start logs 7 and every later start
 * logs 8.
 */
package com.teltarix.icontacts;

/** Logs ad events. */
public final class AdEventLogger implements ClickObserver, LoadObserver, ImpressionObserver, StateObserver, Stoppable, ResponseObserver {
    public final EventData logger;

    /**
     * Set by the first onAdStarted and never cleared here, so once it is true each further start
     * logs 8.
     */
    public boolean started = false;

    public AdEventLogger(EventData logger, PlacementConfig placementAdId) {
        this.logger = logger;
        logger.log(2);

        if (placementAdId != null)
            logger.log(1101);
    }

    @Override
    public final void onAdLoaded() {
        logger.log(3);
    }

    @Override
    public final void onAppEvent(RequestParams extras) {
    }

    @Override
    public final synchronized void onAdStarted() {
        if (started)
            logger.log(8);
        else {
            logger.log(7);
            started = true;
        }
    }

    @Override
    public final synchronized void onAdPaused() {
        logger.log(6);
    }

    @Override
    public final void onAdError(AdMetadata httpStatusCode) {
        EventData logger = this.logger;
        // Fallback code: an error type that matches no case, such as 0 or 8, logs 4.
        int eventCode = 4;

        // Types 1, 2 and 4 to 7 map in order to 101 through 106; type 3 alone maps to 5.
        switch (httpStatusCode.type) {
            case 1:
                eventCode = 101;
                break;
            case 2:
                eventCode = 102;
                break;
            case 3:
                eventCode = 5;
                break;
            case 4:
                eventCode = 103;
                break;
            case 5:
                eventCode = 104;
                break;
            case 6:
                eventCode = 105;
                break;
            case 7:
                eventCode = 106;
                break;
            default:
                break;
        }

        logger.log(eventCode);

    }

    @Override
    public final void onAdShown(LogEventBuilder context) {
        LoggerAction eventData = new LoggerAction(15, context);

        EventData logger = this.logger;
        logger.enqueue(eventData);
        logger.log(1103);
    }

    @Override
    public final void onAdClicked(LogEventBuilder context) {
        EventData eventData = logger;
        // Holding the lock keeps the enabled check and the modify call together; a
        // NullPointerException from modify goes to the crash reporter instead of propagating, and
        // 1102 is still logged afterward.
        synchronized (eventData) {
            if (eventData.enabled) {
                try {
                    eventData.clearcutLogger.modify(context);
                } catch (NullPointerException e) {
                    AppComponent.instance.crashReporter.report("AdMobClearcutLogger.modify", e);
                }
            }
        }

        logger.log(1102);
    }

    @Override
    public final void onAdEventDispatched(ResponseData processor) {
        ScheduledMessage eventData = new ScheduledMessage(14, processor);

        logger.enqueue(eventData);
    }

    @Override
    public final void onAdDismissed() {
        logger.log(1109);
    }

    @Override
    public final void onAdOpened(LogEventBuilder context) {
        EventData logger = this.logger;
        synchronized (logger) {
            if (logger.enabled) {
                try {
                    logger.clearcutLogger.modify(context);
                } catch (NullPointerException e) {
                    AppComponent.instance.crashReporter.report("AdMobClearcutLogger.modify", e);
                }
            }
        }

        logger.log(1104);
    }

    @Override
    public final void onAdVisibilityChanged(boolean visible) {
        // Visible true logs 1107 and false logs 1108.
        logger.log(true != visible ? 1108 : 1107);
    }

    @Override
    public final void onMuteChanged(boolean muted) {
        // Muted true logs 1105 and false logs 1106.
        logger.log(true != muted ? 1106 : 1105);
    }
}
