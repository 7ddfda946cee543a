/*
 * Provides mutual exclusion through a file in the app's files directory. acquire opens the named
 * file read-write, creating it if absent, and takes an exclusive lock on its channel. It returns
 * null instead of throwing when that fails. release gives up the lock and closes the channel.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class FileLockHandle {

    public final FileChannel channel;
    public final FileLock lock;

    public FileLockHandle(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public static FileLockHandle acquire(Context appContext, String fileName) {
        FileChannel channel = null;
        FileLock lock = null;
        
        try {
            final File file = new File(appContext.getFilesDir(), fileName);
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            // lock() blocks until no other process holds an overlapping lock on the file. If an
            // overlapping lock is already held in this JVM, it throws OverlappingFileLockException
            // instead.
            lock = channel.lock();
            return new FileLockHandle(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException ignore) {
            // Undo whatever was opened before the failure, ignoring secondary errors, then fall
            // through to return null.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) { 
                }
            }
        }
        return null;
    }

    public void release() {
        try {
            lock.release();
            channel.close();
        } catch (IOException ignored) {
            // Couldn't release the lock
        }
    }
}
