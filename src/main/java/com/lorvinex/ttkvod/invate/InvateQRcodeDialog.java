/*
 * Bottom sheet that shows the invite share URL as a QR code. getView inflates the layout and
 * encodes the URL from getShareUrl(3) into a square bitmap 250 dp wide, converted to pixels for
 * the current screen.
 */
package com.lorvinex.ttkvod.invate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.briterex.ttkvod.R;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.ttkvod.QRCode.QRCode.encoding.EncodingHandler;
import com.lorvinex.view.BottomMenu.BottomBaseMenu;

public class InvateQRcodeDialog extends BottomBaseMenu {
	Context context;

	public InvateQRcodeDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected View getView() {
		View view = LayoutInflater.from(context).inflate(R.layout.invate_qrcode_layout, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.qrcodeImage);

		try {
			imageView.setImageBitmap(EncodingHandler.createQRCode(GoldHttpManage.getInstance().getShareUrl(3),
					BitmapCondense.DIPtoPX(context, 250)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	protected int getInAnimation() {
		return R.anim.roll_out;
	}

	@Override
	protected int getOutAnimation() {
		return R.anim.bottom_out;
	}
}
