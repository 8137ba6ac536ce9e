/*
 * Callbacks the apps list sends for a row tap and a download tap.
 */
package com.welrilix.mobitechstore.interfaces;

import com.welrilix.mobitechstore.objects.App;

public interface OnItemListener {
    void onItemClick(App app);
    void onDownloadClick(App app);
}
