package unnamed;

import android.content.Context;

/**
 * Loads data whose model is resolved through a context.
 */
public class ContextModelLoader extends DataLoader {
    public final Context context;
    public final int kind;

    public ContextModelLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
