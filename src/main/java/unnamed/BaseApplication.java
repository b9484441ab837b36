package unnamed;

import android.app.Application;

/**
 * Parent of BusinessCardApplication; the app's Application base class.
 */
public class BaseApplication extends Application {
}
