/*
 * Tracks device connectivity and estimates connection quality. A receiver registered in the
 * constructor posts an OnlineStatusEvent on the default EventBus only when the online state flips.
 * getConnectionQuality times a small image download from the front-end origin on a background
 * executor and races it against a 4000 ms TimedOut timer. The result goes into bandwidthState, so
 * a later call can report it before probing again.
 */
package com.evrezo.platform.data.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.utils.ICallBack;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OnlineStatusManager implements IOnlineStatusManager {

  public enum ConnectionQuality { POOR, MODERATE, GOOD, EXCELLENT }
  /**
   * Last measured quality and the time its probe began. The first probe creates it and each probe
   * after that overwrites it.
   */
  private class BandwidthState {
    long lastUpdateTime;
    ConnectionQuality quality;
  }
  private BandwidthState bandwidthState;

  private BroadcastReceiver networkStateReceiver;
  private Context context;
  /**
   * Last state seen by the receiver. Because it starts at false, the first broadcast while online
   * posts an online event.
   */
  private boolean connected = false;
  /**
   * Milliseconds that must pass since the last probe began before the cached quality is reported
   * up front.
   */
  private static int THROTTLE = 5000;
  private String server;

  public OnlineStatusManager(Context context) {
    this.context = context;
    networkStateReceiver = new OnlineStatusReceiver();
    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    try {
      // A registration failure is logged and swallowed, so isOnline still works but no change
      // events are posted.
      context.registerReceiver(networkStateReceiver, intentFilter);
    }
    catch (Exception e) {
      Log.e("val_logs", "ERROR OnlineStatusManager OnlineStatusManager "+e.toString());
    }
  }

  @Override
  public boolean isOnline() {
    boolean result = false;
    // Only the active network is read; a null NetworkInfo, meaning no active network, gives false.
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    if (netInfo != null && netInfo.isConnected()) {
      result = true;
    }

    return result;
  }

  @Override
  public void clearModel() {
    server = null;
  }

  @Override
  public void getConnectionQuality(final ICallBack<ConnectionQuality> callback) {

    // If the bandwidth state is available, and the connection quality is not poor
    if (bandwidthState != null && bandwidthState.quality != ConnectionQuality.POOR) {
      long currentTime = System.currentTimeMillis();
      if (currentTime - bandwidthState.lastUpdateTime > THROTTLE) {
        // report the last known quality right away
        callback.onCompleted(bandwidthState.quality);
      }
    }

    AppThreads.EXECUTORS.submit(() -> {

      // The random query parameter gives each request a distinct URL, so no cached copy can answer
      // it.
      String url = getFeServer() + "public/img/default-user-image.gif?rand=" + Math.random();

      if (bandwidthState == null) {
        bandwidthState = new BandwidthState();
      }
      // State is reset to GOOD with a fresh timestamp before the download, so a call arriving
      // meanwhile sees a recent probe and reports nothing early.
      bandwidthState.lastUpdateTime = System.currentTimeMillis();
      bandwidthState.quality = ConnectionQuality.GOOD; // Start with Good bandwidth quality

      try {
        long startTime = System.currentTimeMillis(); // grab time when the request to load the img starts
        InputStream input = new URL(url).openStream(); // open the image stream
        TimedOut timedOut = new TimedOut();
        // If the read is still running after maxTime, the timer thread reports POOR. The read is
        // not interrupted, and the final report at the end still follows.
        timedOut.start(event -> { // Timebox how long the download can take
          callback.onCompleted(ConnectionQuality.POOR); // report poor quality on timeout
        });
        DataInputStream dis = new DataInputStream(input);
        byte[] buffer = new byte[1024];
        while (dis.read(buffer) > 0) {} // Consume the stream
        double tx = System.currentTimeMillis() - startTime; // time spent to load img and get the stream
        double tf = timedOut.maxTime;

        // less time spent means a higher score
        double score = 100.0 - ((tx / tf) * 100.0);
        if (!timedOut.isTimedOut()) {
          timedOut.complete(); // cancel the timer so the timeout task does not run

          // With tf at 4000, a 200 ms download scores 95 and becomes EXCELLENT, 1000 ms scores 75
          // and stays GOOD, and 3000 ms scores 25 and becomes MODERATE.
          if (score < 50.0)
            bandwidthState.quality = ConnectionQuality.MODERATE;
          else if (score > 90.0)
            bandwidthState.quality = ConnectionQuality.EXCELLENT;
        } else {
          bandwidthState.quality = ConnectionQuality.POOR;
        }
      } catch (IOException uhe) {
        bandwidthState.quality = ConnectionQuality.POOR;
      }

      callback.onCompleted(bandwidthState.quality);
    });
  }

  /**
   * Maps the stored API base URL to its front-end origin; an unlisted server gives its own origin.
   * A null stored server throws in the switch.
   */
  private String getFeServer() {
    if (server != null) {
      return server;
    }
    String currentServer = EvrezoApp.getAppComponent().getDatabase().getServer();
    switch (currentServer) {
      case "https://beta-api.app.service.example/v1":
        return "https://beta.service.example/";
      case "https://partner-dev-api.enterprise.service.example/v1":
        return "https://partner-dev.enterprise.service.example/";
      case "https://api.enterprise.service.example/v1":
        return "https://enterprise.service.example/";
      case "https://api.app.service.example/v1":
        return "https://app.service.example/";
      case "https://partner-api.apps.service.example/v1":
        return "https://partner.apps.service.example/";
      case "https://stage-api.apps.service.example/v1":
        return "https://stage.apps.service.example/";
    }

    Uri uri = Uri.parse(currentServer);
    return uri.getScheme() + "://" + uri.getAuthority() + "/";
  }

  public static class OnlineStatusEvent {
    public boolean online = false;
    public OnlineStatusEvent(boolean online) {
      this.online = online;
    }
  }

  private class OnlineStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      boolean isOnline = isOnline();
      if (connected != isOnline) {
        connected = isOnline;
        EventBus.getDefault().post(new OnlineStatusEvent(isOnline));
      }
    }
  }

  private Timer timer = new Timer();

  /**
   * One-shot timeout that works through the outer timer field. Calling start replaces that Timer,
   * so a new probe cancels the pending timeout of any earlier one.
   */
  private class TimedOut {
    public int maxTime = 4000;

    private boolean timedOut;

    public boolean isTimedOut(){
      return timedOut;
    }

    public void complete() {
      timer.cancel();
    }

    public void start(ICallBack<Boolean> callback) {
      timedOut = false;

      // A cancelled Timer cannot schedule again, so the old one is cancelled and a new one is
      // created.
      timer.cancel();
      timer = new Timer();
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          timedOut = true;
          callback.onCompleted(true);
        }
      }, maxTime);
    }
  }
}
