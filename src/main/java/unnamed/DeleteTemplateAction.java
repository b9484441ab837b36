package unnamed;

/**
 * Deletion of the design selected in My Designs, confirmed by the user.
 */
public class DeleteTemplateAction {
    public final MyDesignFragment fragment;

    public DeleteTemplateAction(MyDesignFragment fragment) {
        this.fragment = fragment;
    }
}
