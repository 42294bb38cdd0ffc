package asun.gps;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GPS {

	//设备自带GPS定位对象
	private static LocationManager locationManager;
	private static MyLocationListener locationListener;
	private static String provider;

	public static FREObject initGPS(final FREContext ctx) throws FREWrongThreadException {
		if (locationManager != null) {
			// The old listener is unregistered before being replaced so it stops receiving
			// updates.
			locationManager.removeUpdates(locationListener);
			locationManager=null;
		}
		locationListener = null;
		locationManager = (LocationManager) ctx.getActivity()
				.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// With none enabled the best provider is taken anyway, and its updates start once it is enabled.
		provider = locationManager.getBestProvider(criteria, true);
		if (provider == null) {
			provider = locationManager.getBestProvider(criteria, false);
		}

		locationListener = new MyLocationListener();
		// The listener is given the context before it is registered.
		locationListener.frecontext = ctx;
		// Minimum interval is 1000 ms and minimum distance 0 m, so updates are limited by time
		// only.
		locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
		return FREObject.newObject("初始化success");
	}


	public static FREObject stopGPS(final FREContext ctx) throws FREWrongThreadException {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		return FREObject.newObject("停止 success");
	}


	public static FREObject startGPS(final FREContext ctx) throws FREWrongThreadException {
		if (locationManager != null) {
			// Re-registering the same listener replaces any still-active request rather than
			// adding a second one.
			locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
		}
		return FREObject.newObject("开始 success");
	}



}
