/*
 * Wraps a FragmentHost and dismisses it through the host's fragment manager.
 */
package unnamed;

public final class FragmentDelegate {
    public final FragmentHost delegate;

    public FragmentDelegate(final FragmentHost fragment) {
        this.delegate = fragment;
    }

    public final void dismissFragment() {
        this.delegate.fragmentManager.dismiss();
    }
}
