package db;

import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

/**
 * FileDownloader's initial parameters: the application fills in Options at start (its connection
 * creator), and FileDownloader makes its DownloadMgrInitialParams from them.
 */
public final class DownloadParams {

    /** FileDownloader's InitCustomMaker: connectionCreator(...) sets how downloads connect. */
    public static class Options extends DownloadMgrInitialParams.InitCustomMaker {
    }
}
