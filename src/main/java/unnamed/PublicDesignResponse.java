package unnamed;

/**
 * The guest login answer EditActivity asks for before it fetches a design; the same model as
 * GuestLoginResponse.
 */
public class PublicDesignResponse extends GuestLoginResponse {
}
