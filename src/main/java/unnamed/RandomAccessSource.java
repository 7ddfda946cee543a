package unnamed;

import java.io.IOException;

/**
 * Random access to a source of data.
 */
public interface RandomAccessSource {

    /**
     * Size of the source.
     */
    long size() throws IOException;

    /**
     * Read the source starting at the specified position.
     *
     * @param position a position in the source.
     * @param bytes an array of bytes to fill.
     * @param offset an offset within the array.
     * @param length a number of bytes to read.
     */
    int readAt(long position, byte[] bytes, int offset, int length) throws IOException;

    /**
     * Close the source.
     */
    void close() throws IOException;
}
