/*
 * Scans while the screen is resumed. onResume sets scanning and posts the scan runnable, which
 * decodes the current camera frame and posts itself again every 300 ms until a code is found;
 * onPause clears the flag and removes the pending runnable. A found link opens WebActivity and
 * finishes this screen, and any other text stops the scan and is shown in resultText.
 */
package com.lorvinex.ttkvod.QRCode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.web.WebActivity;
import com.standin.camera.CameraStandIn;

/**
 * The QR code scanner: reads the camera's frames until one holds a code; a link opens in the web
 * page, other text shows on the screen.
 */
public class MipcaCaptureActivity extends BaseActivity {
	private static final long FRAME_MILLIS = 300;
	private TextView resultText;
	private boolean scanning;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			// A run left over after scanning stopped does nothing and posts no next run.
			if (!scanning) {
				return;
			}
			String text = decode(CameraStandIn.frame());
			if (text == null) {
				postDelayed(this, FRAME_MILLIS);
			} else if (text.startsWith("http://") || text.startsWith("https://")) {
				scanning = false;
				Intent intent = new Intent(that, WebActivity.class);
				intent.putExtra("url", text);
				startActivity(intent);
				finish();
			} else {
				// Scanning stays off after a text result and starts again only on the next
				// onResume.
				scanning = false;
				resultText.setText(text);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_capture;
	}

	@Override
	protected void initialize() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.titleText)).setText("扫一扫");
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		resultText = (TextView) findViewById(R.id.resultText);
	}

	@Override
	protected void onResume() {
		super.onResume();
		scanning = true;
		post(scan);
	}

	@Override
	protected void onPause() {
		super.onPause();
		scanning = false;
		removeCallbacks(scan);
	}

	/** The text of the QR code in the frame, or null when there is none. */
	static String decode(Bitmap frame) {
		if (frame == null) {
			return null;
		}
		// The frame's ARGB pixels, row by row, feed ZXing's luminance source and hybrid binarizer.
		int[] pixels = new int[frame.getWidth() * frame.getHeight()];
		frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
		try {
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
			return result.getText();
		} catch (Exception e) {
			return null;
		}
	}
}
