package ad.kgac.audio.music.player.MitUtils.AdsGridServiceUtils;

import app.audio.music.player.PrefManager;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Application subclass that owns the shared request queue and image loader.
 */
public class AppController extends Application {

	public static final String TAG = AppController.class
			.getSimpleName();

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private static AppController instance;
	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized AppController getInstance() {
		return instance;
	}

	public ImageLoader getImageLoader() {
		getRequestQueue();
		if (imageLoader == null)
			imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());

		return imageLoader;
	}



	public RequestQueue getRequestQueue() {
		// Created on first use and then reused for every request.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(getApplicationContext());

		return requestQueue;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppController.instance = this;
		// Preferences are set up here so PrefManager is ready before any activity starts.
		PrefManager.getInstance().init(instance);


	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG.
		req.setTag(TextUtils.isEmpty(tag) ? AppController.TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(AppController.TAG);
		getRequestQueue().add(req);
	}

	public void cancelAll(Object tag) {
		// There is nothing to cancel if no request was ever queued.
		if (requestQueue != null)
			requestQueue.cancelAll(tag);
	}



}
