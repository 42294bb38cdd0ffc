package asun.gps;

import android.location.Location;
import android.location.LocationListener;

import com.adobe.fre.FREContext;

/**
 * Sends each new location to the AIR app as a "location" status event, "LATITUDE,LONGITUDE".
 */
public class MyLocationListener implements LocationListener {

	public FREContext frecontext;

	@Override
	public void onLocationChanged(Location location) {
		// frecontext must be set before the first update, or this throws NullPointerException.
		frecontext.dispatchStatusEventAsync("location",
				location.getLatitude() + "," + location.getLongitude());
	}
}
