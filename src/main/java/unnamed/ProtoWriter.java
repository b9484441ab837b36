/*
 * Encodes protocol buffer fields onto an output stream: each write method first emits a tag
 * holding the field number and wire type, then the value as a varint, as fixed little-endian
 * bytes, or length-prefixed. A nested message is written by its ProtoSchema into a new ProtoWriter
 * over a memory buffer, and the buffer is copied out after its length.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes protocol buffer fields (tag, then value in its wire format) to a stream.
 */
public class ProtoWriter {
    public MultiTypeWrapper wrapper;
    private final OutputStream out;

    public ProtoWriter(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int field, int wireType) throws IOException {
        // The field number goes in the high bits and the wire type in the low three; for example,
        // field 1 with wire type 2 gives 0x0A.
        writeRawVarint32((field << 3) | wireType);
    }

    public void writeUInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        // A negative int is treated as unsigned 32-bit here, so it takes five bytes.
        writeRawVarint32(value);
    }

    /**
     * Negative values are sign-extended to 64 bits, so they take 10 bytes.
     */
    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeUInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeFixed32(int field, int value) throws IOException {
        writeTag(field, 5);
        for (int i = 0; i < 4; i++) {
            // Little-endian order, lowest byte first: 0x01020304 is written as 04 03 02 01.
            out.write((value >>> (8 * i)) & 0xFF);
        }
    }

    public void writeFixed64(int field, long value) throws IOException {
        writeTag(field, 1);
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeTag(field, 0);
        out.write(value ? 1 : 0);
    }

    public void writeBytes(int field, ByteData value) throws IOException {
        writeTag(field, 2);
        // The prefix is the byte count, followed by the raw bytes.
        writeRawVarint32(value.size());
        out.write(value.toByteArray());
    }

    /**
     * The message is written to a buffer first, so its length can go before it.
     */
    public void writeMessage(int field, ProtoMessage message, ProtoSchema schema) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The nested writer targets the buffer, so nothing reaches out until the length is known.
        schema.writeTo(message, new MultiTypeWrapper(new ProtoWriter(buffer)));
        writeTag(field, 2);
        writeRawVarint32(buffer.size());
        buffer.writeTo(out);
    }

    private void writeRawVarint32(int value) throws IOException {
        // Each pass emits the low 7 bits with the continuation bit 0x80 set. The unsigned shift
        // lets negative values end. Example: 300 gives 0xAC, then 0x02.
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    private void writeRawVarint64(long value) throws IOException {
        // Same scheme on 64 bits; a negative long always takes ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
