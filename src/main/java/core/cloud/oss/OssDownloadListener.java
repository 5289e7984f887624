package core.cloud.oss;

/**
 * Hears whether a download succeeded; called on the store's thread.
 */
public interface OssDownloadListener {
    void onResult(boolean success);
}
