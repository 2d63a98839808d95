/*
 * Fragment that returns 0 as its layout id and leaves its setup and menu-visibility hooks empty.
 */
package com.lorvinex.ttkvod.invate;

import com.lorvinex.basefragment.BaseFragment;

public class WakeUpFriendFragment extends BaseFragment {
	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	protected void initialize() {

	}

	@Override
	protected void initView() {

	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {

	}
}
