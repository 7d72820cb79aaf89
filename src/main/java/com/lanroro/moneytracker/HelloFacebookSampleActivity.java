package com.lanroro.moneytracker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Share screen for Facebook: hands the "text" extra, and the image file named by "path" when it
 * is not empty, to the Facebook app, or without it to Facebook's web share address, then closes.
 */
public class HelloFacebookSampleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = getIntent().getStringExtra("text");
		String path = getIntent().getStringExtra("path");

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		if (path != null && !path.equals("")) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			intent.setType("image/*");
		}
		boolean facebookAppFound = false;
		for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
			if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
				intent.setPackage(info.activityInfo.packageName);
				facebookAppFound = true;
				break;
			}
		}
		if (!facebookAppFound) {
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
					+ Uri.encode("https://play.google.com/store/apps/details?id=com.lanroro.moneytracker") + "&quote=" + Uri.encode(text);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		}
		startActivity(intent);
		finish();
	}
}
