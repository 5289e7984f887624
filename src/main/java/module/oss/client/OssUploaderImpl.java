/*
 * Implements OssUploader with the Alibaba Cloud OSS Android SDK against one bucket. init builds
 * the client that every other call uses, so it must run first. Each call starts an asynchronous
 * request and passes its outcome to the listener through Completed, which reports true on success
 * and false on any failure. downloadFile also streams the object into the local file and reports
 * whether that write succeeded.
 */
package module.oss.client;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.FileIOUtils;

import app.NetworkChecker;
import core.cloud.oss.OssDownloadListener;
import core.cloud.oss.OssUploadListener;

/**
 * The object store through the OSS Android SDK. The endpoint and keys are settings: the system
 * properties "sz.oss.endpoint", "sz.oss.access.key.id" and "sz.oss.access.key.secret".
 */
public class OssUploaderImpl implements OssUploader {
    /**
     * Every request names this bucket, so the object key alone picks the file.
     */
    public static final String BUCKET = "sz-sync-data";

    public final NetworkChecker networkChecker;
    /**
     * Null until init runs; the four store calls use it without checking.
     */
    public OSS oss;

    public OssUploaderImpl(NetworkChecker networkChecker) {
        this.networkChecker = networkChecker;
    }

    /** A client for the store, path-style so that an endpoint may be an address and port. */
    public static OSS createClient(Context context) {
        ClientConfiguration configuration = new ClientConfiguration();
        // Path-style access puts the bucket in the request path rather than in the host name.
        configuration.setPathStyleAccessEnable(true);
        // No retries, so a single failed attempt reaches the listener as false.
        configuration.setMaxErrorRetry(0);
        // Each setting falls back to its default when the property is unset.
        return new OSSClient(context, System.getProperty("sz.oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com"),
                new OSSPlainTextAKSKCredentialProvider(System.getProperty("sz.oss.access.key.id", ""),
                        System.getProperty("sz.oss.access.key.secret", "")), configuration);
    }

    @Override
    public void init(Context context) {
        oss = createClient(context);
    }

    @Override
    public void uploadFile(String objectKey, String localPath, OssUploadListener listener) {
        // The method reference adapts the listener to the constructor Completed expects.
        oss.asyncPutObject(new PutObjectRequest(BUCKET, objectKey, localPath), new Completed<>(listener::onResult));
    }

    @Override
    public void downloadFile(String objectKey, String localPath, OssDownloadListener listener) {
        // The method reference turns the download listener into an OssUploadListener, since both
        // take onResult(boolean). Failures still go through Completed's onFailure.
        oss.asyncGetObject(new GetObjectRequest(BUCKET, objectKey), new Completed<GetObjectRequest, GetObjectResult>(listener::onResult) {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // Reports whether the object's stream was written to localPath, so a failed write
                // reports false even though the request succeeded.
                listener.onResult(FileIOUtils.writeFileFromIS(localPath, result.getObjectContent()));
            }
        });
    }

    @Override
    public void deleteFile(String objectKey, OssUploadListener listener) {
        oss.asyncDeleteObject(new DeleteObjectRequest(BUCKET, objectKey), new Completed<>(listener::onResult));
    }

    @Override
    public void exists(String objectKey, OssUploadListener listener) {
        // A HEAD request: true when the object exists, false both when it is missing and when the
        // request fails, so callers can't tell the two apart.
        oss.asyncHeadObject(new HeadObjectRequest(BUCKET, objectKey), new Completed<>(listener::onResult));
    }

    /** Reports true on success, false on any failure. */
    private static class Completed<Q extends OSSRequest, R extends OSSResult> implements OSSCompletedCallback<Q, R> {
        /**
         * Held as an OssUploadListener, so both listener types reach it through a method
         * reference.
         */
        private final OssUploadListener listener;

        Completed(OssUploadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(Q request, R result) {
            listener.onResult(true);
        }

        @Override
        public void onFailure(Q request, ClientException clientException, ServiceException serviceException) {
            listener.onResult(false);
        }
    }
}
