package unnamed;

import java.io.IOException;

/**
 * Reads unsigned values and bytes from an image header stream.
 */
public interface StreamReader {

    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    int read(byte[] buffer, int byteCount) throws IOException;

    long skip(long byteCount) throws IOException;
}
