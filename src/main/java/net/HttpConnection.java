/*
 * Wraps FileDownloader's URLConnection creator so timeouts can be supplied through a plain Config
 * object. Build a Config, then pass it to Factory, which copies the two values into the library's
 * Configuration once.
 */
package net;

import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

/**
 * FileDownloader's URLConnection-based connection: Config holds the timeouts in milliseconds,
 * Factory creates the connections with them.
 */
public final class HttpConnection {

    public static final class Config {
        /**
         * Both timeouts are in milliseconds. An unset field stays 0, and that 0 is passed on to
         * the library's Configuration unchanged.
         */
        public int readTimeout;
        public int connectTimeout;
    }

    public static final class Factory extends FileDownloadUrlConnection.Creator {
        public Factory(Config config) {
            // The values are read only here, so changing the Config after the Factory is built
            // does not affect connections it creates.
            super(new FileDownloadUrlConnection.Configuration()
                    .readTimeout(config.readTimeout).connectTimeout(config.connectTimeout));
        }
    }
}
