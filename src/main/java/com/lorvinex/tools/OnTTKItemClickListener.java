package com.lorvinex.tools;

import android.view.View;
import android.widget.AdapterView;

/** An item click listener that ignores a second click within half a second. */
public abstract class OnTTKItemClickListener implements AdapterView.OnItemClickListener {
	private long lastClickTime;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long now = System.currentTimeMillis();
		if (now - lastClickTime >= 500) {
			lastClickTime = now;
			OnTTKItemClick(parent, view, position, id);
		}
	}

	public abstract void OnTTKItemClick(AdapterView<?> parent, View view, int position, long id);
}
