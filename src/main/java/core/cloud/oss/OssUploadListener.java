package core.cloud.oss;

/**
 * Hears whether an object store call succeeded; called on the store's thread.
 */
public interface OssUploadListener {
    void onResult(boolean success);
}
