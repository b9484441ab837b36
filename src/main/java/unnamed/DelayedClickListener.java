/*
 * Handles a click by setting the owner's clicked flag, so that further clicks do nothing while the
 * flag stays true. It then schedules the owner's runnable 500 ms later when both a handler and a
 * runnable exist. Finally it shows an ad for users who are not pro, or opens the next screen for
 * pro users. Both branches of the kind switch run the same steps, so kind does not change the
 * behavior.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class DelayedClickListener implements View.OnClickListener {
    public final int kind;
    public final ClickOwner owner;

    public DelayedClickListener(ClickOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ClickOwner owner = this.owner;
                // The flag is checked and set before any other work, so a second tap returns at
                // once while the flag is still true.
                if (!owner.clicked) {
                    owner.clicked = true;
                    Handler handler = owner.handler;
                    if (handler != null && owner.runnable != null) {
                        handler.postDelayed(owner.runnable, 500);
                    }
                    if (!AppPreferences.getInstance().isProUser()) {
                        ClickOwner.showAd(owner);
                        return;
                    } else {
                        ClickOwner.openNextScreen(owner);
                        return;
                    }
                }
                return;
            default:
                owner = this.owner;
                if (!owner.clicked) {
                    owner.clicked = true;
                    Handler handler = owner.handler;
                    if (handler != null && owner.runnable != null) {
                        handler.postDelayed(owner.runnable, 500);
                    }
                    if (!AppPreferences.getInstance().isProUser()) {
                        ClickOwner.showAd(owner);
                        return;
                    } else {
                        ClickOwner.openNextScreen(owner);
                        return;
                    }
                }
                return;
        }
    }
}
