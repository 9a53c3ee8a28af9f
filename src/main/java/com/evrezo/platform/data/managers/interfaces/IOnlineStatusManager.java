/*
 * Declares network checks: an online flag returned directly and a connection quality delivered
 * through a callback.
 */
package com.evrezo.platform.data.managers.interfaces;

import com.evrezo.platform.data.managers.OnlineStatusManager.ConnectionQuality;
import com.evrezo.platform.utils.ICallBack;

/**
 * Network state and connection quality.
 */
public interface IOnlineStatusManager {
    boolean isOnline();

    void clearModel();

    void getConnectionQuality(ICallBack<ConnectionQuality> callback);
}
