/*
 * Gives subclasses the host activity and application from onAttach, and one view kept across view
 * recreations. Subclasses look up their widgets through findViewById, which reads that kept view,
 * so it works only after onCreateView has run at least once.
 */
package com.lorvinex.basefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.TTKApplication;

/**
 * Base of the app's fragments: inflates getLayoutId() once, then runs initialize() and initView();
 * the same view is handed back when the fragment is attached again.
 */
public abstract class BaseFragment extends Fragment {
	protected BaseActivity baseActivity;
	protected TTKApplication application;
	protected View fragmentView;

	public abstract int getLayoutId();

	protected abstract void initialize();

	protected abstract void initView();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException unless the host activity is a BaseActivity.
		baseActivity = (BaseActivity) context;
		application = (TTKApplication) context.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A kept view may still sit in its old container, so it is detached first; otherwise the
		// new container could not add it.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(getLayoutId(), container, false);
			initialize();
			initView();
		} else if (fragmentView.getParent() != null) {
			((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
		}
		return fragmentView;
	}

	protected View findViewById(int id) {
		return fragmentView.findViewById(id);
	}

	public void debugError(String msg) {
		Log.e(getClass().getSimpleName(), String.valueOf(msg));
	}
}
