package com.lorvinex.view.BottomMenu;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * A menu that slides up from the bottom of the screen: subclasses give its view and the
 * animations it comes in and goes out with. create() builds it, show() shows it.
 */
public abstract class BottomBaseMenu {
	protected BaseActivity baseActivity;
	private Dialog dialog;
	private View contentView;

	public BottomBaseMenu(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	protected abstract View getView();

	protected abstract int getInAnimation();

	protected abstract int getOutAnimation();

	public void create() {
		contentView = getView();
		dialog = new Dialog(baseActivity, R.style.lorvinexDialogBg);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
	}

	public void show() {
		if (dialog == null) {
			create();
		}
		dialog.show();
		contentView.startAnimation(AnimationUtils.loadAnimation(baseActivity, getInAnimation()));
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	/** Slides the menu out, then closes it. */
	public void dismiss() {
		if (!isShowing()) {
			return;
		}
		Animation out = AnimationUtils.loadAnimation(baseActivity, getOutAnimation());
		out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dialog.dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		contentView.startAnimation(out);
	}
}
