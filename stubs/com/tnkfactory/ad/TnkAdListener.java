// Stand-in for TNK Factory's ad SDK com.tnkfactory.ad.TnkAdListener (not served by any registry).
package com.tnkfactory.ad;

public interface TnkAdListener {
    void onLoad();

    void onFailure(int errorCode);

    void onShow();

    void onClose(int clickCode);
}
