// Stand-in for the selection listener of the Matisse build the app used (com.zhihu.matisse.listener;
// Matisse is not served by any registry reached here). That build passes the picker's activity along with
// the chosen images; the stand-in calls both methods once the user has picked.
package com.zhihu.matisse.listener;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onMediaSelected(Activity activity, List<Uri> uriList);

    void onMediaSelectedWithPaths(Activity activity, List<Uri> uriList, List<String> pathList);
}
