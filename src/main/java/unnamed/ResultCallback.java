/*
 * Callback with one path for a failure exception and one for a result.
 */
package unnamed;

public interface ResultCallback {
   void onFailure(Exception exception);

   void onSuccess(Object result);
}
