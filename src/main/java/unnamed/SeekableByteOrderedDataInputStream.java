package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends {@link PositionedDataInputStream} to give it the ability to seek to different offsets in the file
 */
public final class SeekableByteOrderedDataInputStream extends PositionedDataInputStream {

	public SeekableByteOrderedDataInputStream(byte[] in) {
		super(in);
		// Marks the start with an unlimited read limit, so seek can always reset to offset 0.
		stream.mark(Integer.MAX_VALUE);
	}

	public SeekableByteOrderedDataInputStream(InputStream in) {
		super(in);
		if (!in.markSupported()) {
			throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
		}
		stream.mark(Integer.MAX_VALUE);
	}

	/**
	 * Seeks to the given offset from the start of the file
	 */
	public void seek(long offset) throws IOException {
		int currentOffset = position;
		// A backward seek rewinds to the start and skips forward. At position 100, seek(40) resets
		// and skips 40, while seek(150) skips 50.
		if (currentOffset > offset) {
			position = 0;
			stream.reset();
			skipFully((int) offset);
		}
		else {
			skipFully((int) (offset - currentOffset));
		}
	}
}
