package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link with a prepared VIEW intent (custom-tab extras already set by the caller).
 */
public final class CustomTabLauncher {
    public final Object payload;

    public CustomTabLauncher(Intent intent, int kind) {
        this.payload = intent;
    }

    public void launchUrl(Context context, Uri url) {
        Intent intent = (Intent) payload;
        if (intent.getAction() == null) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        intent.setData(url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser or store app: fall back to any app that can view the link.
            Intent plain = new Intent(Intent.ACTION_VIEW, url);
            if (!(context instanceof Activity)) {
                plain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(plain);
            } catch (ActivityNotFoundException ignored) {
                e.printStackTrace();
            }
        }
    }
}
