package app.util.template;

import com.pelvevia.sz.data.model.TempInfo;

import app.util.TempHelper;

/**
 * Where a template's zip comes from and goes to (named by its md5, which is also its checksum),
 * and whether it is being downloaded now.
 */
public class TempDownloadState {
    public final String fileName;
    public final String url;
    public final String checksum;
    public boolean downloading;

    public TempDownloadState(TempInfo tempInfo) {
        fileName = tempInfo.getMd5();
        url = tempInfo.getUrl();
        checksum = tempInfo.getMd5();
        downloading = TempHelper.isDownloading(url);
    }
}
