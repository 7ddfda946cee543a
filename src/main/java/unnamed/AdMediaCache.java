/*
 * Keeps a local media cache for ads in the app's files directory. initCacheDirs must run first,
 * since it creates the folders and sets the path that getCacheDir returns (null before then).
 * Images go to the shared downloader, while videos are fetched by downloadFileTo under one lock,
 * saved into the cache directory and added to a stored data usage total. evictOldFiles deletes the
 * oldest cached files once free space is 2048 KB or less. Most failures are logged, sent to
 * Crashlytics and returned as -1 or false rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.network.NetworkUsageReceiver;

import org.json.JSONObject;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

public final class AdMediaCache {

    public static final String TAG = Logger2.forClass(AdMediaCache.class);
    /**
     * Only downloadVideo takes this lock, so video downloads run one at a time and the cached-file
     * check cannot interleave with another thread's download.
     */
    public static final Object lock = new Object();
    public static AdDownloader downloader = AdDownloaderHolder.get();

    /**
     * Absolute path of the img folder with a trailing separator, set by initCacheDirs; null until
     * then.
     */
    public static String cacheDir;
    public static String adCacheDir;

    /**
     * evict the oldest files so that at least 2 mega bytes is available
     */
    public static int evictOldFiles() {
        // check free space first
        String dir = getCacheDir();
        // Returns -1 when StatFs fails; the availableKb >= 0 test below then skips eviction.
        long availableKb = getAvailableSpaceKb(dir);
        // Zero or less means short of the 2048 KB target: with 1500 KB free, freeSpace is -548 and
        // the loop must reclaim more than 548 KB.
        long freeSpace = availableKb - 2048L;
        if (freeSpace <= 0 && availableKb >= 0) {
            // listing...
            FileFilter filter = file -> file.isFile();
            File[] files = new File(dir).listFiles(filter);

            if (files == null || files.length == 0) {
                return 0;
            }

            // Ascending by lastModified, so index 0 is the oldest file; if sorting throws, nothing
            // is deleted.
            try {
                // sorting by modified date
                Arrays.sort(files, (file1, file2) -> {
                    if (file1.lastModified() > file2.lastModified()) {
                        return 1;
                    }
                    if (file1.lastModified() < file2.lastModified()) {
                        return -1;
                    }
                    return 0;
                });
            } catch (Exception ex) {
                return 0;
            }

            // delete the oldest files until the missing space is freed
            int filesDeleted = 0;
            // Stops as soon as freeSpace turns positive or the files run out; each file's size
            // counts in whole KB, so files under 1024 bytes add nothing.
            for (int i = 0; i < files.length && freeSpace <= 0; i++) {
                File f = files[i];
                if (f != null) {
                    freeSpace += f.length() / 1024;
                    files[i].delete();
                    files[i] = null;
                    ++filesDeleted;
                }
            }

            return filesDeleted;
        }

        return 0;
    }

    /**
     * delete file from cache
     */
    public static void deleteFile(String filePath) {
        // Null paths and missing files are ignored, and any exception from the delete is
        // swallowed, so callers get no sign of failure.
        if (filePath != null) {
            try {
                File f = new File(filePath);
                if (f.exists()) {
                    f.delete();
                }
            } catch (Exception ex) {
                // discard
            }
        }
    }

    /**
     * download ad image file
     *
     * @return succeeded(1), failed(-1)
     */
    public static int cacheImage(Context context, Ad ad) {
        // never receiving 0
        int result = -1;
        // A null ad fails at once with -1.
        if (ad == null) {
            return result;
        }
        try {
            boolean hasImagePath = ad.hasImagePath();

            if (context == null) {
                context = AdIdManager.getAppContext();
            }

            // Without an image path the URL is built from the ad id plus a "-1.jpg" suffix on a
            // fixed media host, so id 42 ends in "42-1.jpg".
            String url = hasImagePath ? ad.getImagePath() : "http://media-cdn.example/" + ad.getAdId() + "-1.jpg";

            // The result rests only on the boolean from preloadAsync: true gives 1, false gives
            // -1, and an exception is reported and also gives -1.
            boolean downloaded = downloader.preloadAsync(context, url);
            if (downloaded) {
                result = 1;
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return result;
    }

    /**
     * download ad video file
     *
     * @return true: success, false: analyze the cause and either retry again or give up
     */
    public static boolean downloadVideo(Context context, Ad ad) {
        // A null ad throws inside this try and ends as false.
        try {
            synchronized (lock) {
                String movieUrl;
                // Without a dynamic resource file path the method returns false at once, before
                // any cache check or network access.
                if (TextUtils.isEmpty(ad.getDynamicResourceFile())) {
                    return false;
                }
                // if video file exists, just return true
                if (isVideoCached(ad)) {
                    Logger2.logError(TAG, "downloadVideoFile(): video exists ad(%d)", ad.getAdId());
                    return true;
                }

                JSONObject jo = ad.getDynamicResourceMap();
                String url = jo.optString("url");
                movieUrl = url;
                // The file name is the text after the last '/', so ".../v/123/clip.mp4" is saved
                // as clip.mp4 in the cache directory and two URLs ending in the same name share
                // one file.
                String[] parts = url.split("/");
                String fileName = parts[parts.length - 1];
                File destination = new File(getCacheDir(), fileName);
                String movieSaveFullPath = destination.toString();
                Logger2.logInfo(TAG, "adId : %d, movie url : %s", ad.getAdId(), movieUrl);
                boolean result;
                // downloadFile sends the user headers and returns the byte count, or -1 after
                // deleting the partial file.
                int dataUsage = downloadFile(context, movieUrl, movieSaveFullPath, ad.getAdId());
                // Only a positive byte count is added to the stored total and starts the month
                // limit check for video data.
                if (dataUsage > 0) {
                    long totalDataUsage = AdIdPrefs.getTotalDataUsage();
                    totalDataUsage += dataUsage;
                    AdIdPrefs.setTotalDataUsage(totalDataUsage);
                    NetworkUsageReceiver.checkMonthLimitAsync(movieUrl, "data_usage_type_video");
                }
                // Zero bytes still counts as success; only -1 from downloadFile, or an exception,
                // gives false.
                result = (dataUsage >= 0);
                return result;
            }
        } catch (Exception ex) {
            Logger2.logError(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return false;
    }

    // 디스크 빈 용량 조회
    public static long getAvailableSpace() {
        return getAvailableSpaceKb(getCacheDir());
    }

    // 여유 용량 조회 KB 단위. 예외 발생하면 -1 리턴
    public static long getAvailableSpaceKb(String dir) {
        long result;
        try {
            StatFs stats = new StatFs(dir);
            // Available blocks times block size gives bytes, then /1024 gives KB: 1000 blocks of
            // 4096 bytes is 4,096,000 bytes, or 4000 KB.
            result = stats.getAvailableBlocksLong() * stats.getBlockSizeLong() / 1024;
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            result = -1;
        }
        return result;
    }

    // 파일이 있는지판단
    public static boolean fileExists(String dir) {
        try {
            return (new File(dir)).exists();
        } catch (Exception e) {
            return false;
        }
    }

    // 캐쉬 디렉터리 생성 및 디렉터리 경로 설정.
    public static void initCacheDirs(Context context) {
        try {
            File imgDir = new File(context.getFilesDir(), "img/");
            if (!imgDir.exists()) {
                imgDir.mkdirs();
            }
            cacheDir = imgDir.getAbsolutePath();
            // A trailing separator is appended when missing, so cacheDir reads like
            // .../files/img/.
            if (!cacheDir.endsWith(File.separator)) {
                cacheDir += File.separator;
            }

            // vellezo sits inside img, but evictOldFiles lists only plain files directly in
            // cacheDir, so this folder and its contents are not evicted.
            File vellezoImgDir = new File(cacheDir, "vellezo/");
            if (!vellezoImgDir.exists()) {
                vellezoImgDir.mkdirs();
            }
            adCacheDir = vellezoImgDir.getAbsolutePath();
            if (!adCacheDir.endsWith(File.separator)) {
                adCacheDir += File.separator;
            }
        } catch (Exception e) {
            // Paths already set before the exception stay, the rest keep their old values (null on
            // a first call); a null context also ends here.
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // 캐쉬 저장 디렉터리 조회
    public static String getCacheDir() {
        return cacheDir;
    }

    /**
     * @return true: the ad's video file exists locally, false: otherwise
     */
    public static boolean isVideoCached(Ad ad) {
        try {
            return fileExists(ad.getDynamicResourceFile());
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
        return false;
    }

    /**
     * get thumbnail url of ad
     */
    public static String getThumbnailUrl(int adId) {
        // Builds the URL from the ad id alone with a "_thumb.jpg" suffix, so id 42 ends in
        // "42_thumb.jpg"; nothing is checked or downloaded.
        return "http://media-cdn.example/" + adId + "_thumb.jpg";
    }

    /**
     * 광고 파일을 다운로드한다.
     *
     * @return -1: downloadFailed, others will be the number of bytes downloaded
     */
    public static int downloadFile(Context context, String url, String destFileFullPath, int adId) {
        return downloadFileTo(context, url, destFileFullPath, adId, false);
    }

    /**
     * 광고 파일을 다운로드한다.
     *
     * @param skipHeaders true: no user headers are added to the request
     * @return -1: downloadFailed, others will be the number of bytes downloaded
     */
    public static int downloadFileTo(Context context, String url, String destFileFullPath, int adId, boolean skipHeaders) {
        int result = -1;
        try {
            // mainFile 다운로드
            File mainFile = new File(destFileFullPath);
            // The destination exists before connecting, so a failed download leaves a file that
            // the catch block below deletes.
            if (!mainFile.exists()) {
                mainFile.createNewFile();
            }
            URL u = new URL(url);
            // Firebase Performance instrumentation (FirebasePerfUrlConnection.instrument) dropped: firebase-perf is not on the class path.
            URLConnection conn = u.openConnection();
            if (conn != null) {
                // Headers are added only when skipHeaders is false and AdIdManager has a user;
                // otherwise the request carries none of them.
                if (!skipHeaders) {
                    if (AdIdManager.getUser() != null) {
                        // referrer code를 request header에 추가
                        String referrerCode = AdIdManager.getUser().getReferrerCode();
                        conn.addRequestProperty("referrer_code", TextUtils.isEmpty(referrerCode) ? "" : referrerCode);
                        conn.addRequestProperty("nickname", "");
                        String versionCode = AdIdManager.getVersionInfo().getVersionName();
                        conn.addRequestProperty("app_ver", versionCode);
                        conn.addRequestProperty("ad_id", Integer.toString(adId));
                    }
                }
                // Both connecting and reading are bounded, so a stalled body cannot block the
                // calling thread indefinitely.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // getContentLength connects with the timeouts above already set and gives -1 when
                // the server sends no length, which turns off the size check below.
                int fileSize = conn.getContentLength();
                int current = 0;
                int total = 0;
                // Both streams close when the block ends; the copy runs in 16 KB chunks until read
                // returns -1 at end of stream.
                try (InputStream in = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(destFileFullPath)) {
                    byte[] buf = new byte[16 * 1024];
                    while ((current = in.read(buf)) > 0) {
                        fos.write(buf, 0, current);
                        total += current;
                    }
                } finally {
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                }
                // With Content-Length 5000 but 4096 bytes read this throws, the catch deletes the
                // file and -1 is returned; a matching or unknown length passes.
                if (fileSize != -1 && total != fileSize) {
                    throw new Exception("Download truncated, file size=" + fileSize + ", downloaded: " + current);
                }
                result = total;
            }
        } catch (Exception ex) {
            Logger2.logError(TAG, "error=%s", ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            try {
                // Download failed, maybe data is truncated, clean it up.
                File mainFile = new File(destFileFullPath);
                // Removes whatever was written so no partial file stays at the destination; an
                // error here is logged and reported as well.
                mainFile.delete();
            } catch (Exception ex2) {
                Logger2.logError(TAG, "error=%s", ex2.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex2);
            }
        }
        return result;
    }
}
