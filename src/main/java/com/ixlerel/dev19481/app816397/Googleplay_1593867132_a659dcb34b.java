package com.ixlerel.dev19481.app816397;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1593867132_a659dcb34b {
	public void runIntent(Context context) {

		Context applicationContext = context.getApplicationContext();

		String link = applicationContext.getResources().getString(R.string.Googleplay_1593867132_a659dcb34b_sublink);
		
		if(DeviceCapabilities.isAmazonDevice()) {
			// amazon
			String asin = DeviceCapabilities.getAmazonAsin(link);
			// An empty result means no ASIN could be found in the link, so a toast is shown
			// instead of opening anything.
			if(asin.length() > 0) {
				String amazonUri = "amzn://apps/" + asin;
				String amazonHttpUri = "http://www.amazon.com/gp/mas/dl/" + asin;
				DeviceCapabilities.openUri(context, amazonUri, amazonHttpUri);
			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (DeviceCapabilities.isCustomStoreDevice()) {
			String url = DeviceCapabilities.getStoreUrl(context, link);
			// A null or empty URL opens nothing and shows no message.
			if(url != null && !url.equals("")) {
				DeviceCapabilities.openUri(context, url, url);	
			}
		} else {
			String marketUri;
			String webUri;
			
			marketUri = "market://" + link;
				
			if(link.startsWith("details?") || link.startsWith("developer?")) {
				webUri = "http://play.google.com/store/apps/" + link;
			} else if (link.startsWith("dev?")) {
				webUri = "https://play.google.com/store/apps/" + link;
			} else {
				webUri = "http://play.google.com/store/" + link;
			}

			DeviceCapabilities.openUri(context, marketUri, webUri);
		}
	}
}
