package unnamed;

import java.io.Serializable;

/**
 * Base of the server's JSON responses.
 */
public class BaseResponse implements Serializable {
}
