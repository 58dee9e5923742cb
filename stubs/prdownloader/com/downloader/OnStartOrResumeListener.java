// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry reached here serves:
// a small working replacement with only the members that SamPlayer calls.
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}
