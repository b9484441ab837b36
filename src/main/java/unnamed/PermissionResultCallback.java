package unnamed;

/**
 * Receives the result of a permission or activity request.
 */
public interface PermissionResultCallback {
    void onResult(Object result);
}
