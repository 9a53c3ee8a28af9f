/*
 * Fetches a driving round trip from the Google Directions API and publishes it as a
 * RouteFetcherEvent on the default EventBus. downloadRouteData reads the API key from the app's
 * manifest meta-data, builds the query with getUrl and runs downloadCall on a background executor.
 * downloadCall reads the whole response and hands it to getRoutes. DataParser then flattens the
 * first route's step polylines into one point list, with per-leg distances and durations and the
 * optimised waypoint order.
 */
package com.evrezo.platform.data.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.interfaces.IRouteFetcher;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RouteFetcher implements IRouteFetcher {

  private Context context;

  public RouteFetcher(Context context) {
    this.context = context;
  }

  /**
   * Carries the outcome. routes is null for FAILED, and can also be null for SUCCEED when parsing
   * threw.
   */
  public static class RouteFetcherEvent {
    public Type type;
    public RoutesVo routes;

    public RouteFetcherEvent(Type type, RoutesVo routes) {
      this.type = type;
      this.routes = routes;
    }

    @Override
    public String toString() {
      String str = "RouteFetcherEvent\n";
      str += "type: " + type;
      return str;
    }
  }

  public static class RoutesVo {
    public List<LocationVo> routes;
    /**
     * metadata and its duration and distance lists exist from construction; wayPoints stays null
     * until the waypoint order is parsed.
     */
    public RouteMedata metadata = new RouteMedata();
  }

  public static class RouteMedata {
    public List<Integer> wayPoints;
    public List<Integer> durations = new LinkedList<>();
    public List<Integer> distances = new LinkedList<>();
  }

  public enum Type { SUCCEED, FAILED }

  @Override
  public void downloadRouteData(LocationVo start, LocationVo[] locations) {
    String key = null;
    try {
      ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
              PackageManager.GET_META_DATA);
      Bundle bundle = app.metaData;
      // If the package lookup fails, the error is only logged and no event is posted.
      key = bundle.getString("google.api.key");
      final String apiKey = key;
      AppThreads.EXECUTORS.submit(() -> {
        try {
          String googleUrl = "https://maps.googleapis.com/maps/api/directions/json?";
          String url = getUrl(start, locations);

          // downloadCall catches its own errors and posts FAILED once the stream is open. FAILED is
          // posted here for exceptions that escape it, such as from getUrl or the closing in its
          // finally block.
          downloadCall(googleUrl + url + "&key=" + apiKey);
        } catch (Exception exp) {
          AppLogger.error("RouteFetcher downloadRouteData " + exp.toString());
          EventBus.getDefault().post(new RouteFetcherEvent(Type.FAILED, null));
        }
      });
    } catch (PackageManager.NameNotFoundException e) {
      AppLogger.error("RouteFetcher downloadRouteData " + e.toString());
    }
  }

  /**
   * Only the first argument is parsed; any failure is logged and gives null.
   */
  private RoutesVo getRoutes(String... jsonData) {
    JsonObject jsonObjects;
    RoutesVo directions = null;

    try {
      jsonObjects = GsonUtil.get().fromJson(jsonData[0], JsonObject.class);
      DataParser parser = new DataParser();
      directions = parser.parseRoutes(jsonObjects);
    }
    catch (Exception e) {
      AppLogger.error("RouteFetcher getRoutes " + e.toString());
    }
    return directions;
  }

  protected void downloadCall(String urlStr) throws IOException {
    // For storing data from web service
    String data = "";

    InputStream iStream = null;
    HttpURLConnection urlConnection = null;
    try {
      URL url = new URL(urlStr);
      // Creating an http connection to communicate with url
      urlConnection = (HttpURLConnection) url.openConnection();
      // Connecting to url
      urlConnection.connect();
      // Reading data from url
      iStream = urlConnection.getInputStream();
      // Lines are joined with no separator, which leaves the JSON content intact.
      BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
      StringBuffer sb = new StringBuffer();
      String line = "";
      while( ( line = br.readLine()) != null){
          sb.append(line);
        }

      data = sb.toString();
      data = data.toString();
      RoutesVo routes = getRoutes(data);
      br.close();
      // SUCCEED is posted even when getRoutes returned null.
      EventBus.getDefault().post(new RouteFetcherEvent(Type.SUCCEED, routes));
    } catch (Exception e) {
      AppLogger.error("RouteFetcher downloadCall " + e.toString());
      // FAILED is posted here only if the input stream was obtained; a failure before that is only
      // logged, with no event.
      if (iStream != null) {
        EventBus.getDefault().post(new RouteFetcherEvent(Type.FAILED, null));
      }
    }
    finally {
      iStream.close();
      urlConnection.disconnect();
    }
  }

  @Override
  public String getUrl(LocationVo start, LocationVo[] places) {
    StringBuilder builder = new StringBuilder();
    // Origin and destination are both start, so the route leaves from it and returns to it, and
    // optimize:true lets the service reorder the places. For start A and places B and C the query
    // is origin=A&destination=A&waypoints=optimize:true|B|C&departure_time=now&travelmode=driving.
    builder.append("origin=").append(start.latitude).append(",").append(start.longitude);
    builder.append("&destination=").append(start.latitude).append(",").append(start.longitude);
    builder.append("&waypoints=optimize:true");

    for (LocationVo place : places) {
      builder.append("|").append(place.latitude).append(",").append(place.longitude);
    }

    builder.append("&departure_time=now");
    builder.append("&travelmode=driving");

    return builder.toString();
  }

  private class DataParser {

    /**
     * Decodes the encoded polyline format. Each character minus 63 gives five data bits plus the
     * continuation bit 0x20, and chunks are joined low bits first. The low bit of the total marks
     * a negative value, and each value is a delta in units of 1e-5 degrees. For example a total of
     * 3 has its low bit set, so the delta is ~(3 >> 1) = -2, which moves the coordinate by
     * -0.00002.
     */
    private List<LatLng> decodePoly(String encoded) {

      List<LatLng> poly = new ArrayList<>();
      int index = 0, len = encoded.length();
      int lat = 0, lng = 0;

      while (index < len) {
        int b, shift = 0, result = 0;
        do {
          b = encoded.charAt(index++) - 63;
          result |= (b & 0x1f) << shift;
          shift += 5;
        } while (b >= 0x20);
        int dLat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
        lat += dLat;

        shift = 0;
        result = 0;
        do {
          b = encoded.charAt(index++) - 63;
          result |= (b & 0x1f) << shift;
          shift += 5;
        } while (b >= 0x20);
        int dLng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
        lng += dLng;

        // The running sums are scaled back to degrees, so an accumulated 3850000 gives 38.5.
        LatLng p = new LatLng((((double) lat / 1E5)),
            (((double) lng / 1E5)));
        poly.add(p);
      }

      return poly;
    }

    RoutesVo parseRoutes(JsonObject jObject) {

      RoutesVo result = new RoutesVo();
      result.routes = new ArrayList<>();

      try {
        JsonArray jRoutes = jObject.getAsJsonArray("routes");

        // Only the first route is used. An empty routes array throws here, and the generic catch
        // returns a result with no points and null wayPoints.
        JsonArray jLegs = ( (JsonObject)jRoutes.get(0)).get("legs").getAsJsonArray();
        JsonArray jWaypointorder = ( (JsonObject)jRoutes.get(0)).get("waypoint_order")
            .getAsJsonArray();

        // The order array is serialised and read back to get a LinkedList<Integer> of waypoint
        // indices.
        String jStrWayPointorder = GsonUtil.get().toJson(jWaypointorder);
        result.metadata.wayPoints = GsonUtil.get().fromJson(jStrWayPointorder,
                new TypeToken<LinkedList<Integer>>(){}.getType());

        // distances and durations each get one entry per leg, in leg order, taken from that leg's
        // numeric value field.
        for (int i = 0; i < jLegs.size(); i++) {
          int distance = ( (JsonObject)jLegs.get(i)).get("distance").getAsJsonObject()
              .get("value").getAsInt();
          result.metadata.distances.add(distance);
          int duration = ( (JsonObject)jLegs.get(i)).get("duration").getAsJsonObject()
              .get("value").getAsInt();
          result.metadata.durations.add(duration);

          JsonArray jSteps = ( (JsonObject)jLegs.get(i)).get("steps").getAsJsonArray();

          for (int j = 0; j < jSteps.size(); j++) {
            List<LatLng> polyline = null;
            try {
              String polyStr = ((JsonObject) jSteps.get(j)).get("polyline").getAsJsonObject()
                      .get("points").getAsString();
              polyline = decodePoly(polyStr);
            } catch (Exception exp) {
              AppLogger.error("DataParser parse polyline" + exp.toString());
            }

            if (polyline != null) {
              // Points from every step of every leg go into one flat list in route order.
              for (int k = 0; k < polyline.size(); k++) {
                result.routes.add(new LocationVo(polyline.get(k).latitude,
                    polyline.get(k).longitude));
              }
            }
          }
        }
      } catch (JsonParseException ex) {
        ex.printStackTrace();
        AppLogger.error("DataParser JSONException " + ex.toString());

      } catch (Exception ex) {
        AppLogger.error("DataParser Exception " + ex.toString());
      }

      return result;
    }
  }
}
