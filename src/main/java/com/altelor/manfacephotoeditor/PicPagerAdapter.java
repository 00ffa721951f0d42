/*
 * Pager adapter that shows one full-size ImageView per file path and decodes each file scaled down
 * by a power of two. The path list is held in a static field, so every instance reads the list of
 * the latest adapter. instantiateItem adds the view to the pager and returns it as the page key,
 * which isViewFromObject compares by identity and destroyItem removes.
 */
package com.altelor.manfacephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PicPagerAdapter extends PagerAdapter {

	public static ArrayList<String> paths;

	Activity activity;

	public PicPagerAdapter(Activity activity, ArrayList<String> paths) {
		this.activity = activity;
		PicPagerAdapter.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView photoView = new ImageView(activity);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		photoView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Decoded toward 600 by 440; a null bitmap from a failed decode leaves the view without an
		// image.
		photoView.setImageBitmap(decodeSampledBitmap(paths.get(position), 600, 440));

		((ViewPager) container).addView(photoView, 0);

		return photoView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(path);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			// Doubles the sample size while halving once more still meets both sizes. A 2400 by
			// 1800 file at 600 by 440 goes from 1 to 2 to 4, because 2400/4/2 = 300 is under 600,
			// and it decodes to about 600 by 450.
			int inSampleSize = 1;
			while (true) {
				if (options.outWidth / inSampleSize / 2 >= reqWidth && options.outHeight / inSampleSize / 2 >= reqHeight) {
					inSampleSize *= 2;
				} else {
					break;
				}
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;
			in = new FileInputStream(path);
			Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bmp;
		} catch (IOException e) {
			// A missing or unreadable file gives no bitmap; each stream is closed after decoding.
			return null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
