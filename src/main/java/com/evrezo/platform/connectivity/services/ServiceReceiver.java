/*
 * Decodes results delivered through an Android `ResultReceiver` and forwards them by result code
 * to an optional `ICallBackService`. Code 2 carries a progress percent, code 3 the finished data,
 * and code 4 an error array whose first element is passed on; code 1 is ignored. Each payload is
 * read from a fixed Bundle key and cast, and any failure is logged and swallowed. Results arrive
 * on the thread of the Handler given to the constructor.
 */
package com.evrezo.platform.connectivity.services;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.services.interfaces.ICallBackService;
import com.evrezo.platform.utils.AppLogger;

public class ServiceReceiver<T> extends ResultReceiver {
    /**
     * Set through `setCallBack`; while it is null, results are still decoded but then dropped.
     */
    ICallBackService<T> callBack;

    public ServiceReceiver(final Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // A null bundle is ignored for every result code.
        if(resultData == null) {
            return;
        }

        switch(resultCode) {
            case 1 :
                break;
            case 2 :
                try {
                    // Unboxing a missing percent throws a `NullPointerException`, which is caught
                    // and logged below.
                    final int percent = (Integer) resultData.getSerializable("percent");
                    if(this.callBack != null) {
                        this.callBack.onProgress(percent);
                    }
                } catch (Exception e) {
                    AppLogger.error("ServiceReceiver RUNNING " + e.toString());
                }
                break;
            case 3 :
                try {
                    final T data = (T) resultData.getSerializable("data");
                    if(this.callBack != null) {
                        this.callBack.onCompleted(data);
                    }
                } catch (Exception e) {
                    AppLogger.error("ServiceReceiver FINISHED " + e.toString());
                }
                break;
            case 4 :
                try {
                    // An empty or missing array fails at `errors[0]` and is logged like a bad
                    // cast; any errors after the first are never reported.
                    final ApiError[] errors = (ApiError[]) resultData.getSerializable("error");
                    if(this.callBack != null) {
                        this.callBack.onError(errors[0]);
                    }
                } catch (Exception e) {
                    AppLogger.error("ServiceReceiver ERROR " + e.toString());
                }
                break;
        }
    }

    public void setCallBack(final ICallBackService<T> callBack) {
        this.callBack = callBack;
    }

}
