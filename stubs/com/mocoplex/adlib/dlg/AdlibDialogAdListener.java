// Stand-in for Mocoplex Adlib's com.mocoplex.adlib.dlg.AdlibDialogAdListener (not served by any registry).
package com.mocoplex.adlib.dlg;

public interface AdlibDialogAdListener {
    void onLeftClicked();

    void onRightClicked();
}
