// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry reached here serves:
// a small working replacement with only the members that SamPlayer calls.
package com.downloader;

public class DownloadRequestBuilder {

    private final String url, dirPath, fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
