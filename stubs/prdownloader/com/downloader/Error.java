// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry reached here serves:
// a small working replacement with only the members that SamPlayer calls.
package com.downloader;

public class Error {

    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
