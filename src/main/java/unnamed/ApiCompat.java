/*
 * Static wrappers that each make a single call to a newer Android API: a keystore key spec
 * builder, a web message with ports, and a layout's text direction.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

public abstract class ApiCompat {
    public static KeyGenParameterSpec.Builder newKeyBuilder(final String alias) {
        // Purpose 3 is encrypt (1) combined with decrypt (2).
        return new KeyGenParameterSpec.Builder(alias, 3);
    }

    public static WebMessage createWebMessage(final String data, final WebMessagePort[] ports) {
        return new WebMessage(data, ports);
    }

    public static void setTextDirection(final StaticLayout.Builder builder, final TextDirectionHeuristic textDir) {
        builder.setTextDirection(textDir);
    }

    public static void noOp() {
        return;
    }
}
