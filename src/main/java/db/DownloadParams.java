package db;

import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

/**
 * FileDownloader's initial parameters (DownloadMgrInitialParams), made from the Options the
 * application fills in at start (its connection creator).
 */
public class DownloadParams extends DownloadMgrInitialParams {

    public DownloadParams(Options options) {
        super(options);
    }

    /** FileDownloader's InitCustomMaker: connectionCreator(...) sets how downloads connect. */
    public static class Options extends DownloadMgrInitialParams.InitCustomMaker {
    }
}
