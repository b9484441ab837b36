package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * Deletion of the design selected on the home screen, confirmed by the user.
 */
public class TemplateDeleteHolder {
    public final NEWBusinessCardMainActivity activity;

    public TemplateDeleteHolder(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }
}
