/*
 * Stand-in for the positioning behind AMap location's client (com.amap.api.location
 * .AMapLocationClient, served, but its positioning needs the device's radios and AMap's location
 * servers, which cannot be had under Robolectric). A Robolectric shadow: startLocation reports a
 * fix to the listener on the main thread, then again every interval unless the option asks for
 * one fix. The fix is the system property "stub.location" ("latitude,longitude") when set, else
 * the LocationManager's last known GPS or network location (Robolectric's shadow location
 * manager). Without a location permission it reports error 12, without a fix error 4. With the
 * option's address flag, the city, province and country are those of the nearest city entry of
 * the place data (stubs/data/pois.json, or the file of the property "stub.pois").
 * Register it with Robolectric (robolectric.properties "shadows=...,stub.shadows.ShadowAMapLocationClient").
 */
package stub.shadows;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    public static final String LOCATION_PROPERTY = "stub.location";
    public static final String POIS_PROPERTY = "stub.pois";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastLocation;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            lastLocation = locate();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(lastLocation);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else if (started) {
                handler.postDelayed(this, Math.max(1000L, option.getInterval()));
            }
        }
    };

    @Implementation
    protected void __constructor__(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @Implementation
    protected void __constructor__(Context context, Intent intent) {
        __constructor__(context);
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Implementation
    protected void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    @Implementation
    protected void startLocation() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    @Implementation
    protected void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    @Implementation
    protected void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private AMapLocation locate() {
        boolean allowed = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!allowed) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        Location fix = configuredFix();
        if (fix == null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (fix == null) {
                    fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        }
        if (fix == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "no location fix");
        }
        AMapLocation location = new AMapLocation(fix);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        // Any fix whose provider is not GPS is reported as a Wi-Fi fix in this stub, whereas the
        // real client also reports other kinds, such as cell-based fixes.
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        if (option.isNeedAddress()) {
            fillAddress(location);
        }
        return location;
    }

    private static Location configuredFix() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    /** Address of the nearest city-level entry (type "地市级地名" or "直辖市级地名") within 100 km. */
    private static void fillAddress(AMapLocation location) {
        try {
            JSONArray places = new JSONObject(new String(Files.readAllBytes(poisFile().toPath()), StandardCharsets.UTF_8))
                    .getJSONArray("pois");
            JSONObject best = null;
            double bestDistance = 100_000;
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                String type = place.optString("typeDes");
                if (!type.endsWith("地市级地名") && !type.endsWith("直辖市级地名")) {
                    continue;
                }
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        place.getDouble("lat"), place.getDouble("lon"), distance);
                if (distance[0] < bestDistance) {
                    bestDistance = distance[0];
                    best = place;
                }
            }
            // Only the city-level fields are set, and only from a listed city entry within 100 km
            // of the fix; the real client's address lookup also fills the district and street.
            if (best != null) {
                location.setCountry(best.optString("country"));
                location.setProvince(best.optString("provinceName"));
                location.setCity(best.optString("cityName"));
                location.setCityCode(best.optString("cityCode"));
                location.setAdCode(best.optString("adCode"));
                location.setAddress(best.optString("snippet"));
            }
        } catch (Exception e) {
            // no place data: the fix keeps no address, as AMap does when its lookup fails
        }
    }

    private static File poisFile() {
        String path = System.getProperty(POIS_PROPERTY);
        if (path != null) {
            return new File(path);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File file = new File(dir, "stubs/data/pois.json");
            if (file.isFile()) {
                return file;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/data/pois.json");
    }
}
