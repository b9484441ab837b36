package unnamed;

import java.io.IOException;

/**
 * Writes the fields of one kind of message through a MultiTypeWrapper field writer.
 */
public interface ProtoSchema {
    void writeTo(ProtoMessage message, MultiTypeWrapper writer) throws IOException;
}
