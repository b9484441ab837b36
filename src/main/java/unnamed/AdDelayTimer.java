/*
 * Decides, when an interstitial ad's wait ends, whether to show the ad or tell the owner's
 * listener to carry on, and keeps the countdown state for that wait. armTimer turns a positive
 * pendingDelay into the active delay and a deadline on the elapsed-realtime clock, then posts
 * message 1 to the TimerHandler built around this object.
 */
package unnamed;

import android.os.SystemClock;

public final class AdDelayTimer {
    public final TimerHandler handler;
    public long pendingDelay;
    public long delay = 2000L;
    public long nextFireTime;
    public final long interval = 1000L;
    public final boolean enabled = true;

    public final InterstitialAdHandler owner;

    public AdDelayTimer(InterstitialAdHandler owner) {
        this.owner = owner;
        this.handler = new TimerHandler(this);
    }

    public final void showAd() {
        AppLogger.log("UA"," onFinish : ");
        if (owner.listener != null)
            owner.listener.hideProgressDialog();
        AppLogger.log("UA"," showAd : ");
        // The ad is shown only when the activity is active, the ad and request both exist and the
        // ad reports loaded; otherwise a present listener is told to go ahead without it.
        if (ActivityUtils.isActive(owner.activity)
                && owner.interstitialAd != null && owner.adRequest != null && InterstitialAdHandler.isAdLoaded(owner.interstitialAd)) {
            owner.interstitialAd.show(owner.activity);
            AppLogger.log("UA"," showAd : interstitialAd : " + owner.adRequest.toString());
        }else if (owner.listener != null){
            AppLogger.log("UA"," showAd : notLoadedYetGoAhead CALLBACK SEND");
            owner.listener.notLoadedYetGoAhead();
        }
    }

    public final void armTimer() {
        if (pendingDelay > 0L) {

            delay = pendingDelay;
            nextFireTime = SystemClock.elapsedRealtime() + delay;

            handler.sendMessage(handler.obtainMessage(1));
            // Clearing pendingDelay makes another armTimer call do nothing until a new positive
            // delay is set.
            pendingDelay = 0L;
        }
    }

}
