package module.oss.client;

import android.content.Context;

import core.cloud.oss.OssDownloadListener;
import core.cloud.oss.OssUploadListener;

/**
 * Puts, gets, deletes and looks up files in the app's object store bucket.
 */
public interface OssUploader {
    void init(Context context);

    void uploadFile(String objectKey, String localPath, OssUploadListener listener);

    void downloadFile(String objectKey, String localPath, OssDownloadListener listener);

    void deleteFile(String objectKey, OssUploadListener listener);

    void exists(String objectKey, OssUploadListener listener);
}
