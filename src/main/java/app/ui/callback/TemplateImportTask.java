/*
 * Imports a template archive and opens it for editing. run() copies the picked file into the
 * accounts_template zip cache, and decompress2Local extracts the archive named by the template
 * md5. restoreBackup2LocalDb then copies its files out and reads the group UUID. The task finally
 * starts EditAccountsActivity in mode 3 with a new AccountsTable holding that UUID, the template
 * title and the current time. Extraction is skipped when a success marker exists, and a null UUID
 * ends with an error toast.
 */
package app.ui.callback;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.model.TempInfo;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.EditAccountsActivity;
import com.pelvevia.sz.ui.activity.TemplateActivity;

import app.util.CloudBackupHelper;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class TemplateImportTask implements Runnable {
    public final TemplateHolder templateHolder;
    public final Uri uri;
    public final TempInfo tempInfo;

    @Override
    public final void run() {

        // Nothing is done for an activity that is already finishing.
        if (templateHolder.activity.isFinishing()) {

            return;
        }

        LogUtils.log(Log.DEBUG, TemplateActivity.TAG, uri);

        // decompress2Local opens zip/<md5> in this directory, so this copy is the one it extracts
        // only when the source file is named after the md5.
        File cacheDir = templateHolder.activity.context.getExternalFilesDir("accounts_template");

        File zipDir = new File(cacheDir, "zip");
        zipDir.mkdirs();

        File srcFile = UriUtils.uri2File(uri);
        File cacheFile = new File(zipDir, srcFile.getName());

        // An existing cached file with the same name is reused, not overwritten.
        if (!cacheFile.exists()) {

            FileUtils.copy(srcFile, cacheFile);
        }

        LogUtils.log(Log.DEBUG, TemplateActivity.TAG, cacheFile.getAbsolutePath());

        boolean succeeded = false;
        // Restore runs only after a successful extraction; otherwise uuid stays null.
        succeeded = decompress2Local();
        String uuid = null;
        if (succeeded) {
            uuid = restoreBackup2LocalDb();
        }
        // uuid is null when extraction failed, when restore threw before finding one, or when
        // accounts_db.json had no records; the toast reports a storage error and asks to try
        // later.
        if (uuid == null) {
            ToastUtils.showShort("存储异常，请稍后再试");

            return;
        }

        LogUtils.log(Log.DEBUG, TemplateActivity.TAG, uuid);

        AccountsTable accountsTable = new AccountsTable();
        accountsTable.setUUID(uuid);
        accountsTable.setTitle(tempInfo.getTitle());
        accountsTable.setUpdateTs(System.currentTimeMillis());
        Intent intent = new Intent(templateHolder.activity.context, EditAccountsActivity.class);
        // The new record is passed as JSON in the intent.
        intent.putExtra("extra_accounts_data", GsonUtils.toJson(accountsTable));
        intent.putExtra("extra_mode", 3);

        // Checked again because the activity may have begun finishing during the import.
        if (templateHolder.activity.isFinishing()) {

            return;
        }

        templateHolder.activity.startActivity(intent);
        templateHolder.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private boolean decompress2Local() {

        // Starts true and only an exception makes it false, so a marker hit returns true without
        // touching any file.
        boolean succeeded = true;

        try {
            long cost = System.currentTimeMillis();

            String md5 = tempInfo.getMd5();

            /* 目录 */
            File destDir = InitApp.context.getExternalFilesDir("accounts_template");
            File zipDir = new File(destDir, "zip");
            zipDir.mkdirs();
            File unzipDir = new File(destDir, "unzip");
            unzipDir.mkdirs();

            /* 文件 */
            File zipFile = new File(zipDir, md5);

            /* 解压过的文件标志 */
            File unzipDestDir = new File(unzipDir, md5);
            File unzipSuccess = new File(unzipDestDir, "success");
            // The marker is written only after every file is handled, so an interrupted extraction
            // leaves no marker and the next import extracts again.
            if (unzipSuccess.exists()) {

                LogUtils.log(Log.DEBUG, TemplateActivity.TAG, "本地已解压过此文件", md5);

            } else {

                // Throws before anything is written if an entry would land outside unzipDestDir;
                // the catch below turns that into false.
                checkZipEntries(zipFile, unzipDestDir);

                List<File> unzipFiles = ZipUtils.unzipFile(zipFile, unzipDestDir);

                for (File file : unzipFiles) {

                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        // Files directly inside an accounts_data folder are overwritten in place
                        // with the output of CloudBackupHelper.convert.
                        if (Objects.equals(parentFile.getName(), "accounts_data")) {

                            String json = FileIOUtils.readFile2String(file);
                            String aesJson = CloudBackupHelper.convert(json);
                            FileIOUtils.writeFileFromString(file, aesJson, false);
                        }
                        LogUtils.log(Log.DEBUG, TemplateActivity.TAG, "解压文件", file.getAbsolutePath());
                    }
                }

                if (!unzipSuccess.exists()) {

                    unzipSuccess.createNewFile();
                }
                cost = System.currentTimeMillis() - cost;
                // Milliseconds to seconds: 1534 ms logs as 1.534s.
                LogUtils.log(Log.DEBUG, TemplateActivity.TAG, String.format("解压成功，耗时：%.3fs", cost / 1000.0));
            }

        } catch (Exception e) {

            succeeded = false;
            e.printStackTrace();
        }

        return succeeded;
    }

    /**
     * Canonical paths resolve .. segments, so an entry ../x under /d/unzip/abc becomes /d/unzip/x
     * and fails. The separator in basePrefix stops a sibling such as /d/unzip/abcd from passing as
     * a prefix match. The base directory itself is allowed.
     */
    private static void checkZipEntries(File zipFile, File destDir) throws IOException {

        String basePath = destDir.getCanonicalPath();
        String basePrefix = basePath + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                String entryPath = new File(destDir, entryName).getCanonicalPath();
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    throw new IOException("Zip entry outside of target dir: " + entryName);
                }
            }
        }
    }

    private String restoreBackup2LocalDb() {

        String uuid = null;

        try {
            long cost = System.currentTimeMillis();

            String md5 = tempInfo.getMd5();

            /* 目录 */
            File destDir = InitApp.context.getExternalFilesDir("accounts_template");
            File unzipDir = new File(destDir, "unzip");
            unzipDir.mkdirs();

            File unzipDestDir = new File(unzipDir, md5);
            List<File> unzipFiles = FileUtils.listFilesInDir(unzipDestDir, null);

            for (File file : unzipFiles) {

                String name = file.getName();

                // accounts_db.json supplies only the UUID of its first record; a null or empty
                // list sets uuid to null.
                if (Objects.equals(name, "accounts_db.json")) {

                    String json = FileIOUtils.readFile2String(file);
                    List<AccountsTable> accountsTableList = GsonUtils.fromJson(json, GsonUtils.getListType(AccountsTable.class));
                    if (accountsTableList != null && !accountsTableList.isEmpty()) {

                        uuid = accountsTableList.get(0).getUUID();
                    } else {

                        uuid = null;
                    }

                } else {

                    // Every other file is copied to the app's external files directory named after
                    // that file.
                    File dest = InitApp.context.getExternalFilesDir(name);

                    FileUtils.copy(file, dest);

                    LogUtils.log(Log.DEBUG, TemplateActivity.TAG, "恢复数据", file.getName());
                }
            }
            cost = System.currentTimeMillis() - cost;
            LogUtils.log(Log.DEBUG, TemplateActivity.TAG, String.format("恢复成功，耗时：%.3fs", cost / 1000.0));

        } catch (Exception e) {

            // An exception keeps whatever uuid was found before it, so the result can be non-null
            // even when later copies failed.
            e.printStackTrace();
        }

        return uuid;
    }


    public TemplateImportTask(TemplateHolder templateHolder, Uri uri, TempInfo tempInfo) {
        this.templateHolder = templateHolder;
        this.uri = uri;
        this.tempInfo = tempInfo;
    }
}
