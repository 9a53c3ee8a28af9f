/*
 * Collects location fixes from every location provider, keeping the latest usable fix per
 * provider, and picks a recent one to report. fetchUserLocation registers the listener with each
 * provider once, until clearManager resets that. Fixes arriving in the listener or from last-known
 * locations land in listOfLocations. dispatchLocationUpdate stores a changed location with Hawk
 * and posts it on EventBus. The listener also updates the mock-location flags, and isMocked()
 * turns them into alert dialogs.
 */
package com.evrezo.platform.data.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.OpenDeveloperSettingsEvent;
import com.evrezo.platform.events.UserLocationEvent;
import com.evrezo.platform.utils.GsonUtil;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("MissingPermission")
public class DeviceLocationManager implements IDeviceLocationManager
{
    /**
     * Minimum time in milliseconds between updates passed to requestLocationUpdates.
     */
    public static final int REQUEST_INTERVAL = 20000;
    private Context context;
    /**
     * Last location reported to callers; dispatchLocationUpdate compares against it, and it keeps
     * its old value when no fresh fix exists.
     */
    private LocationVo locationVo;
    private IPermissionsManager permissionsManager;

    protected LocationManager locationManager;
    protected DeviceLocationListener listener;
    private HashMap<String, Boolean> doneOnce = new HashMap<>();

    /**
     * Guards against registering the listener again on every fetch; only clearManager sets it back
     * to false.
     */
    private boolean locationUpdateRequested = false;
    private long lastLocationUpdateTimestamp = 0L;
    private boolean isMocked = false;
    private boolean hasMockApp = false;
    /**
     * Latest fix per provider name, so a new fix replaces the older one from the same provider.
     */
    private HashMap<String, LocationsUpdateVo> listOfLocations = new HashMap<>();

    public DeviceLocationManager(Context context, IPermissionsManager permissionsManager)
    {
        this.context = context;
        this.permissionsManager = permissionsManager;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = new DeviceLocationListener();
    }

    private String[] checkForAllowMockLocationsApps()
    {
        return new String[]{};
    }

    private boolean isMockSettingsOn(Location location)
    {
        EvrezoApp.getAppComponent().getSessionModel().getOrg();
        return false;
    }

    @Override public void clearManager()
    {
        // Unregisters the listener and resets the flag so the next fetchUserLocation registers it
        // again.
        locationManager.removeUpdates(listener);
        locationUpdateRequested = false;
        listOfLocations.clear();
        doneOnce.clear();
    }

    protected void dispatchLocationUpdate()
    {
        boolean isDifferentLocation;
        LocationVo newLocationVo = this.getCurrentBestLocation();
        // Both locations are compared as JSON text, so any field difference counts as a change.
        String locationString = GsonUtil.get().toJson(locationVo);
        String newLocationString = GsonUtil.get().toJson(this.getCurrentBestLocation());

        isDifferentLocation = !locationString.equals(newLocationString);

        // Nothing is stored or posted until locationVo holds a value, and the first value is set
        // in fetchUserLocation.
        if (locationVo != null && newLocationVo != null && isDifferentLocation)
        {
            locationVo = this.getCurrentBestLocation();
            Hawk.put("locationVo", locationVo);
            // The timestamp is found with the same filter, so it belongs to the stored location
            // while the map is unchanged.
            Hawk.put("locationTimestamp", this.getLastLocationTimestamp());
            EventBus.getDefault().post(new UserLocationEvent(UserLocationEvent.Type.UPDATED, locationVo));
        }
    }

    /**
     * Saves the last known user location and if
     * that location isn't available fetches it.
     *
     * @return LocationVo
     */
    @Override public LocationVo fetchUserLocation()
    {
        LocationVo locationVo1;

        if (permissionsManager.hasLocationPermission())
        {
            if (!locationUpdateRequested)
            {
                // Passing false lists every provider, enabled or not, so each one gets a listener.
                List<String> matchingProviders = locationManager.getProviders(false);
                Iterator it = matchingProviders.iterator();
                while (it.hasNext())
                {
                    String provider = (String) it.next();
                    Location location = locationManager.getLastKnownLocation(provider);
                    // Passing 0 as the minimum distance allows updates without any movement; this
                    // overload delivers callbacks on the calling thread's Looper, so the caller
                    // needs one.
                    locationManager.requestLocationUpdates(provider, REQUEST_INTERVAL, 0, listener);
                    if (location != null)
                    {
                        this.saveLocationUpdate(location);
                    }
                }
                locationUpdateRequested = true;
            }

            this.dispatchLocationUpdate();

            locationVo1 = this.getCurrentBestLocation();

            // Falls back to the previous location when no fix is recent enough.
            locationVo = locationVo1 == null ? locationVo : locationVo1;

            // A zero latitude or longitude is treated as no location, so the method returns null.
            if (locationVo != null && locationVo.longitude != 0.0 && locationVo.latitude != 0.0)
            {
                return locationVo;
            }
        }
        return null;
    }

    /**
     * Collect all locations data and return one updated within the last 25 seconds.
     *
     * @return LocationVo of a recent update, or null
     */
    @Override
    public LocationVo getCurrentBestLocation()
    {
        LocationVo locationResult = null;
        // Iterates a HashMap in unspecified order; among several qualifying fixes the last one
        // visited wins, not the most accurate.
        for (String key : listOfLocations.keySet())
        {
            long currentTimestamp = System.currentTimeMillis();
            // A fix qualifies only within 25 seconds of being saved and with non-negative
            // accuracy; e.g. one saved at 10000 ms qualifies until 34999 ms.
            if (currentTimestamp - listOfLocations.get(key).timestamp < 25000 && listOfLocations.get(key).accuracy >= 0)
            {
                locationResult = listOfLocations.get(key).location;
            }
        }

        return locationResult;
    }

    @Override public LocationVo getLastLocationKnown()
    {
        return this.getCurrentBestLocation();
    }

    /**
     * Same filter and loop as getCurrentBestLocation, returning the save time instead of the
     * location, or 0 when nothing qualifies.
     */
    @Override public long getLastLocationTimestamp()
    {
        long locationResultTimestamp = 0L;
        for (String key : listOfLocations.keySet())
        {
            long currentTimestamp = System.currentTimeMillis();
            if (currentTimestamp - listOfLocations.get(key).timestamp < 25000 && listOfLocations.get(key).accuracy >= 0)
            {
                locationResultTimestamp = listOfLocations.get(key).timestamp;
            }
        }

        return locationResultTimestamp;
    }

    @Override public boolean isMocked()
    {
        if (isMocked)
        {
            AlertDialogEvent.builder()
                    .setMessage(context.getResources().getString(R.string.error_no_mock_locations_support))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setPositiveButtonRes(R.string.open_the_settings)
                    .setTag("Location_Mocked")
                    .setOkEvent(new OpenDeveloperSettingsEvent())
                    .send();
        }

        if (hasMockApp)
        {
            // Lists each app from checkForAllowMockLocationsApps on its own line, prefixed with "-
            // ".
            StringBuilder message = new StringBuilder(
                    context.getResources().getString(R.string.error_no_mock_locations_app_installed));
            for (String app : checkForAllowMockLocationsApps())
            {
                message.append("- ").append(app).append("\n");
            }
            AlertDialogEvent.builder()
                    .setMessage(message.toString())
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setTag("Location_App_Installed")
                    .send();
        }

        // Each flag raised shows its own dialog, so both can appear.
        return isMocked || hasMockApp;
    }

    protected void saveLocationUpdate(Location location)
    {
        LocationVo locationValue = new LocationVo(location.getLatitude(), location.getLongitude());
        // Fixes at zero latitude or longitude are dropped and never replace an existing entry.
        if (locationValue.latitude != 0.0 && locationValue.longitude != 0.0)
        {
            // The stored timestamp is the time of saving, not the fix's own time, so the 25-second
            // window counts from receipt.
            listOfLocations.put(location.getProvider(), new LocationsUpdateVo(
                    locationValue,
                    location.getAccuracy(),
                    System.currentTimeMillis()));
        }
    }

    protected class DeviceLocationListener implements LocationListener
    {
        @Override public void onLocationChanged(Location location)
        {
            // Saves the fix before the mock checks, so it is kept in the map even when a mock flag
            // is raised.
            saveLocationUpdate(location);

            String[] mockApps = checkForAllowMockLocationsApps();

            if (isMockSettingsOn(location))
            {
                isMocked = true;
            }
            else if (mockApps.length > 0)
            {
                hasMockApp = true;
            }
            else
            {
                // Both flags clear only on a fix that passes both checks; only then is the update
                // dispatched.
                isMocked = false;
                hasMockApp = false;
                dispatchLocationUpdate();
                return;
            }

            // Runs only when a flag was raised, to show the matching alert.
            isMocked();
        }

        @Override public void onStatusChanged(String provider, int status, Bundle extras)
        {

        }

        @Override public void onProviderEnabled(String provider)
        {
        }

        @Override public void onProviderDisabled(String provider)
        {

        }
    }

    /**
     * One provider's latest fix: coordinates, reported accuracy and the time it was saved.
     */
    private class LocationsUpdateVo
    {
        LocationVo location;
        float accuracy;
        long timestamp;

        public LocationsUpdateVo(LocationVo location, float accuracy, long timestamp)
        {
            this.location = location;
            this.accuracy = accuracy;
            this.timestamp = timestamp;
        }
    }
}
