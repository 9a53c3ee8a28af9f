/*
 * Holds the app version string and per-platform minimum versions, and splits the version into
 * major, minor and patch numbers. Major and minor are cached after their first parse, with -10
 * marking not yet computed and -1 a missing or unparseable version. Both strip every character
 * other than digits and dots from the version field itself, so getPatch, which does not strip,
 * sees the cleaned string only after one of them has run. Support is decided by comparing the
 * Android minimum with the installed app's version code.
 */
package com.evrezo.platform.data.vos;

import android.util.Log;

import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.DeviceUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionVo implements Serializable{

    public String version;

    @SerializedName("minimum_android_version")
    public String minimumAndroidVersion;

    @SerializedName("minimum_ios_version")
    public String minimumIoSVersion;

    /**
     * -10 marks not yet computed; any value from -1 up is a cached result.
     */
    int cachedMajor = -10;
    public int getMajor(){
        if(cachedMajor >= -1){
            return cachedMajor;
        }

        if (version != null && !version.isEmpty()) {
            // Overwrites version with only digits and dots. Example: "v2.13.4-beta" becomes
            // "2.13.4", giving major 2.
            version = version.replaceAll("[^\\d.]", "");
            try {
                cachedMajor = Integer.parseInt(version.split("\\.")[0]);
                return cachedMajor;
            } catch (Exception e) {
                AppLogger.error("VersionVo getMajor " + e.toString() + " version: " + version);
            }
        }
        cachedMajor = -1;
        return cachedMajor;
    }

    int cachedMinor = -10;
    public int getMinor(){
        if(cachedMinor >= -1){
            return cachedMinor;
        }

        if (version != null && !version.isEmpty()) {
            version = version.replaceAll("[^\\d.]", "");
            try {
                String[] parts = version.split("\\.");
                if (parts.length > 1) {
                    cachedMinor = Integer.parseInt(parts[1]);
                    return cachedMinor;
                }
                // A version with no dot gives minor 0 without caching it, so later calls parse
                // again.
                return 0;
            } catch (Exception e) {
                AppLogger.error("VersionVo getMinor " + e.toString() + " version: " + version);
            }
        }
        cachedMinor = -1;
        return cachedMinor;
    }

    public double getPatch() {
        String patchStr = "";
        double patch = 0;
        if (version != null && !version.isEmpty()) {
            try {
                // Example: "1.2.3.4.5" joins to "3.45", giving 3.45; "1.2" gives 0; "1.2.3b" fails
                // and gives -1 unless getMajor or getMinor has already stripped it.
                String[] parts = version.split("\\.");
                if (parts.length > 2) {
                    patchStr = parts[2];
                    if (parts.length > 3){
                        patchStr += ".";
                    }
                    for (int i = 3; i < parts.length; i++){
                        patchStr += parts[i];
                    }

                    patch = Double.parseDouble(patchStr);
                }
            } catch (Exception e) {
                AppLogger.error("VersionVo getPatch " + e.toString());
                patch = -1;
            }
        } else {
            patch = -1;
        }
        return patch;
    }

    public boolean isCurrentVersionSupported(){
        boolean isSupported = false;
        int minimumVersion = 0;

        if(minimumAndroidVersion != null) {
            int currentVersion = DeviceUtil.getAppVersionCode();
            try{
                // The minimum is parsed as a float and truncated, so "120.7" becomes 120; a parse
                // failure leaves 0 as the minimum.
                minimumVersion = (int) Float.parseFloat(minimumAndroidVersion);
            }catch (Exception e){
                Log.e("val_logs", "ERROR VersionVo isCurrentVersionSupported " + e.toString());
            }


            if (currentVersion >= minimumVersion) {
                isSupported = true;
            }
        }else{
            // No Android minimum means every version is supported.
            isSupported = true;
        }

        return isSupported;
    }

    @Override
    public String toString() {
        return "VersionVo{" +
                "minimumAndroidVersion='" + minimumAndroidVersion + '\'' +
                ", version='" + version + '\'' +
                ", minimumIoSVersion='" + minimumIoSVersion + '\'' +
                '}';
    }
}
