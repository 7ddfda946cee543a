/*
 * Presents a sequence of CharSource streams as one Reader, opening each source only when the
 * previous one reports end of stream. Only one underlying reader is open at a time, held in
 * current. A null current means every source is used up or the reader was closed, and read, skip
 * and ready then report end or not ready.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.io.CharSource;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

/** Implementation of {@link Reader} that concatenates multiple readers. */
@GwtIncompatible
public class ConcatenatedReader extends Reader {
    public final Iterator<? extends CharSource> sources;
    public Reader current;

    public ConcatenatedReader(Iterator<? extends CharSource> sources) throws IOException {
        this.sources = sources;
        this.openNextReader();
    }

    /**
     * Closes the exhausted reader first; when the iterator has no more sources, current stays
     * null.
     */
    public final void openNextReader() throws IOException {
        this.close();
        if (this.sources.hasNext()) {
            this.current = this.sources.next().openStream();
        }
    }

    @Override
    public void close() throws IOException {
        if (this.current != null) {
            try {
                this.current.close();
            } finally {
                this.current = null;
            }
        }
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        if (this.current == null) {
            return -1;
        } else {
            // For sources ab then cd, reads come from the first until it yields -1. The next
            // source is then opened and the same call retries, recursing once per empty source.
            int result = this.current.read(cbuf, off, len);
            if (result == -1) {
                this.openNextReader();
                return this.read(cbuf, off, len);
            } else {
                return result;
            }
        }
    }

    @Override
    public long skip(long n) throws IOException {
        Preconditions.checkArgument(n >= 0L, "n is negative");
        if (n > 0L) {
            while (this.current != null) {
                // A source that skips nothing counts as finished and is replaced; the first
                // positive skip returns, so one call never spans two sources, and n of 0 returns 0
                // at once.
                long result = this.current.skip(n);
                if (result > 0L) {
                    return result;
                }

                this.openNextReader();
            }
        }

        return 0L;
    }

    @Override
    public boolean ready() throws IOException {
        return this.current != null && this.current.ready();
    }

}
