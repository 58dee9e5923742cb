// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry reached here serves:
// a small working replacement with only the members that SamPlayer calls.
// Where a download stopped is kept in memory only, so setDatabaseEnabled changes nothing.
package com.downloader;

public class PRDownloaderConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
