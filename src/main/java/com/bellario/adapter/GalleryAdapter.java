/*
 * Supplies a Gallery with one image per array slot: the count is the array length, the item is the
 * drawable id at that position and the item id is the position itself.
 */
package com.bellario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Feeds the background chooser's Gallery: position p shows the drawable imgIds[p].
 */
public class GalleryAdapter extends BaseAdapter {

	Context mContext;
	Integer[] imgIds;

	public GalleryAdapter(Context context, Integer[] imgIds) {
		this.mContext = context;
		this.imgIds = imgIds;
	}

	@Override
	public int getCount() {
		return imgIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imgIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(imgIds[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each cell is 80 by 120 pixels, and FIT_XY stretches the drawable to fill it whatever its
		// aspect ratio.
		imageView.setLayoutParams(new Gallery.LayoutParams(80, 120));
		return imageView;
	}
}
