/*
 * Builds one zip in the sync folder from the given pages: their rows as JSON, each page's data
 * file, the files of its image folder and its preview picture. The zip is renamed to its lowercase
 * md5, and the store is checked for an object under that key. An existing object ends the task
 * with onDuplicate; otherwise the size is checked against free and the zip is uploaded. Store
 * errors reach onFailure with the service status code, and any other exception reaches onError.
 */
package app.util;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.data.model.AccountsInfo;
import com.pelvevia.sz.data.model.db.AccountsTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import module.oss.client.OssUploaderImpl;

/**
 * Zips the pages with their files and pictures, names the zip by its md5 and uploads it unless the
 * store holds it already; a new zip larger than the free space fails with status 1.
 */
public class BackupTask implements Runnable {
    public final List<AccountsTable> accounts;
    public final CloudBackupHelper.Callback callback;
    /**
     * The byte limit the new zip must not exceed: a 5,000-byte zip with free at 4,000 fails with
     * status 1.
     */
    public final long free;

    public BackupTask(List<AccountsTable> accounts, CloudBackupHelper.Callback callback, long free) {
        this.accounts = accounts;
        this.callback = callback;
        this.free = free;
    }

    @Override
    public void run() {
        try {
            // The zip is written under a fixed name first, because its md5, and with it the final
            // name, is known only once the zip is complete.
            File tmp = new File(CloudBackupHelper.root(), "backup.zip");
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(tmp))) {
                add(zip, "accounts_db.json", GsonUtils.toJson(accounts).getBytes(StandardCharsets.UTF_8));
                // Entries follow the order of the list, so the same pages in another order give a
                // different md5.
                for (AccountsTable table : accounts) {
                    File data = new File(InitApp.context.getExternalFilesDir("accounts_data"), table.getUUID());
                    if (data.isFile()) {
                        add(zip, "accounts_data/" + table.getUUID(), Files.readAllBytes(data.toPath()));
                    }
                    for (File image : FileUtils.listFilesInDir(new File(InitApp.context.getExternalFilesDir("accounts_img"), table.getUUID()))) {
                        add(zip, "accounts_img/" + table.getUUID() + "/" + image.getName(), Files.readAllBytes(image.toPath()));
                    }
                    File preview = new AccountsInfo(table).getPreview();
                    if (preview.isFile()) {
                        add(zip, "accounts/" + table.getUUID() + "/preview.png", Files.readAllBytes(preview.toPath()));
                    }
                }
            }
            // Lowercasing keeps the object key and the local file name the same whatever case the
            // digest comes in.
            String md5 = EncryptUtils.encryptMD5File2String(tmp).toLowerCase();
            File zipFile = CloudBackupHelper.zipFile(md5);
            FileUtils.move(tmp, zipFile);
            OSS oss = CloudBackupHelper.oss();
            // The duplicate check comes before the space check, so a backup already stored reports
            // onDuplicate even when it would not fit.
            if (oss.doesObjectExist(OssUploaderImpl.BUCKET, CloudBackupHelper.objectKey(md5))) {
                callback.onDuplicate(md5);
                return;
            }
            if (zipFile.length() > free) {
                callback.onFailure(md5, 1, "空间不足");
                return;
            }
            oss.putObject(new PutObjectRequest(OssUploaderImpl.BUCKET, CloudBackupHelper.objectKey(md5), zipFile.getPath()));
            callback.onSuccess(md5);
        } catch (ServiceException e) {
            // The md5 is not passed here, so the callback gets a null key.
            callback.onFailure(null, e.getStatusCode(), e.getMessage());
        } catch (Exception e) {
            callback.onError(String.valueOf(e.getMessage()));
        }
    }

    /** Entries carry no time, so unchanged pages give the same zip and md5. */
    private static void add(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(bytes);
        zip.closeEntry();
    }
}
