/*
 * Carries either a string or byte data together with a TaskDispatcher array, with accessorType
 * recording the constructor used: 0 for string, 1 for bytes.
 */
package unnamed;

import java.util.Objects;

public final class DataAccessor {

    public final int accessorType;
    public final String string;
    public final TaskDispatcher[] buffers;

    public DataAccessor(String string, TaskDispatcher[] bl) {
        this.accessorType = 0;
        this.string = string;
        this.buffers = bl;
    }

    public final String getString() {
        // Only type 0 returns its string; type 1 throws IllegalStateException reporting
        // ArrayBuffer expected.
        int i = this.accessorType;
        if (i != 0) {
            String string = "Unknown";
            if (i != 0) {
                if (i == 1) {
                    string = "ArrayBuffer";
                }
            } else {
                string = "String";
            }
            throw new IllegalStateException(
                    BundleFactory.concat(new StringBuilder("Wrong data accessor type detected. "), string, " expected, but got ", "String"));
        }
        return string;
    }

    public DataAccessor(byte[] bytes, TaskDispatcher[] bl) {
        this.accessorType = 1;
        // A null byte array throws NullPointerException; the bytes are not kept, and string is
        // null.
        Objects.requireNonNull(bytes);
        this.string = null;
        this.buffers = bl;
    }
}
