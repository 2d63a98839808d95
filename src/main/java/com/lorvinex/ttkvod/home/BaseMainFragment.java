package com.lorvinex.ttkvod.home;

import android.os.Bundle;
import android.view.View;

import com.lorvinex.basefragment.BaseFragment;

/**
 * Base of MainActivity's tabs and of the home pager's pages. MainActivity stacks its tabs in one
 * layout and shows one through setMenuVisibility, which shows or hides the fragment's view.
 */
public abstract class BaseMainFragment extends BaseFragment {
	protected boolean isInit;

	/** Called when the page is selected in the home pager. */
	public void init() {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setVisibility(isMenuVisible() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (getView() != null) {
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
		}
	}
}
