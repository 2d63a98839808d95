/*
 * Shows the detail of one withdrawal record, identified by an int id passed in the starting
 * intent. initialize reads the id, and initView binds every view and then starts the network
 * request, unless the id is 0. On success the callback stores the record in withDrawInfo and calls
 * initData, which fills the texts and then recolors a four-step status track of images, lines and
 * labels according to the record's status code. When the response flag is not 1, only the server's
 * error text is shown and the views keep their layout defaults.
 */
package com.lorvinex.ttkvod.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.WithDrawInfoData;
import com.lorvinex.entity.WithDrawListData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

public class WithDrawDetailActivity extends BaseActivity{
	/**
	 * Intent extra key for the record id. The value must be a nonzero int, because 0 is both the
	 * default for a missing extra and the value initView rejects.
	 */
	public static final String EXTRA_ID="extraId";
	View statusLine1;
	View statusLine2;
	View statusLine3;
	
	ImageView statusImage1;
	ImageView statusImage2;
	ImageView statusImage3;
	ImageView statusImage4;
	
	TextView statusText1;
	TextView statusText2;
	TextView statusText3;
	TextView statusText4;
	
	View succLayout;
	View progressLayout;
	
	TextView withDrawMoneyText;
	TextView getMoneyTimeText;
	TextView subTimeText;
	TextView putPayTimeText;
	TextView shTimeText;
	TextView payTimeText;
	TextView accontText;
	
	TextView zfbMoneyText;
	TextView walletMoneyText;
	
	/**
	 * A missing extra leaves this at 0, which stops initView before any view is bound or any
	 * request is sent.
	 */
	int id;
	
	/**
	 * Set only from a successful response and null until then, so initData does nothing if it runs
	 * before the data arrives.
	 */
	WithDrawListData.WithDrawInfo withDrawInfo;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_with_draw_detail;
	}

	@Override
	protected void initialize() {
		id=getIntent().getIntExtra(EXTRA_ID,0);
	}

	@Override
	protected void initView() {
		if(id==0){
			finish();
			showMsg("id错误");
			return;
		}
		
		accontText=(TextView)findViewById(R.id.accontText);
		
		zfbMoneyText=(TextView)findViewById(R.id.zfbMoneyText);
		walletMoneyText=(TextView)findViewById(R.id.walletMoneyText);
		
		withDrawMoneyText=(TextView)findViewById(R.id.withDrawMoneyText);
		subTimeText=(TextView)findViewById(R.id.subTimeText);
		
		putPayTimeText=(TextView)findViewById(R.id.putPayTimeText);
		shTimeText=(TextView)findViewById(R.id.shTimeText);
		getMoneyTimeText=(TextView)findViewById(R.id.getMoneyTimeText);
		payTimeText=(TextView)findViewById(R.id.payTimeText);
		
		statusLine1=findViewById(R.id.statusLine1);
		statusLine2=findViewById(R.id.statusLine2);
		statusLine3=findViewById(R.id.statusLine3);
		
		statusImage1=(ImageView)findViewById(R.id.statusImage1);
		statusImage2=(ImageView)findViewById(R.id.statusImage2);
		statusImage3=(ImageView)findViewById(R.id.statusImage3);
		statusImage4=(ImageView)findViewById(R.id.statusImage4);
		
		statusText1=(TextView)findViewById(R.id.statusText1);
		statusText2=(TextView)findViewById(R.id.statusText2);
		statusText3=(TextView)findViewById(R.id.statusText3);
		statusText4=(TextView)findViewById(R.id.statusText4);
		
		succLayout=findViewById(R.id.succLayout);
		progressLayout=findViewById(R.id.progressLayout);
		
		// The request is sent only after every view field is bound, so initData in the callback
		// never touches an unbound field.
		requestEmit();
	}
	
	/**
	 * Fills the screen from withDrawInfo. The amount is formatted by BonusConfig.formatMoney and
	 * shown in three places, and timestamps are formatted by ComputingTime.getInitTime with the
	 * given pattern. The status switch runs last, so its visibility and text changes override the
	 * general ones above. For example, status -2 replaces the expected-arrival text with the
	 * reason and hides the payment-time lines even when pay_time is nonzero. Status codes outside
	 * -2 to 2 leave the track as the layout draws it.
	 */
	private void initData(){
		if(withDrawInfo!=null){
			accontText.setText("提现账号："+withDrawInfo.getAlipay());
			zfbMoneyText.setText("支付宝红包"+BonusConfig.formatMoney(withDrawInfo.getMoney())+"元");
			walletMoneyText.setText("零钱："+BonusConfig.formatMoney(withDrawInfo.getMoney()));
			withDrawMoneyText.setText("￥"+BonusConfig.formatMoney(withDrawInfo.getMoney()));
			getMoneyTimeText.setText("预计"+ComputingTime.getInitTime("MM-dd HH:mm",withDrawInfo.getExpect_time())+"到账");
			
			subTimeText.setText("申请时间："+ComputingTime.getInitTime("yyyy-MM-dd HH:mm:ss",withDrawInfo.getReq_time()));
			putPayTimeText.setText("付款时间："+ComputingTime.getInitTime("yyyy-MM-dd HH:mm:ss",withDrawInfo.getReq_time()));
			
			// A check time of 0 means no review time is recorded, so the line is hidden rather
			// than showing a formatted zero.
			if(withDrawInfo.getCheck_time()==0){
				shTimeText.setVisibility(View.GONE);
			}else{
				shTimeText.setVisibility(View.VISIBLE);
				shTimeText.setText("审核时间："+ComputingTime.getInitTime("yyyy-MM-dd HH:mm:ss",withDrawInfo.getCheck_time()));
			}
			
			if(withDrawInfo.getPay_time()==0){
				payTimeText.setVisibility(View.GONE);
			}else{
				payTimeText.setVisibility(View.VISIBLE);
				payTimeText.setText("支付时间："+ComputingTime.getInitTime("yyyy-MM-dd HH:mm:ss",withDrawInfo.getPay_time()));
			}
			
			switch (withDrawInfo.getStatus()) {
			case -2://支付失败
				getMoneyTimeText.setText(withDrawInfo.getReason());
				putPayTimeText.setVisibility(View.GONE);
				payTimeText.setVisibility(View.GONE);
				
				statusText3.setText("支付失败");
				statusText3.setTextColor(getResources().getColor(R.color.text_deep_content));
				statusLine1.setBackgroundColor(getResources().getColor(R.color.gold_text_color));
				statusLine2.setBackgroundColor(getResources().getColor(R.color.gold_text_color));
				
				statusImage1.setImageResource(R.drawable.with_draw_status_succ);
				statusImage2.setImageResource(R.drawable.with_draw_status_succ);
				statusImage3.setImageResource(R.drawable.with_draw_status_faild);
				
				break;
			case -1://审核失败
				putPayTimeText.setVisibility(View.GONE);
				getMoneyTimeText.setText(withDrawInfo.getReason());
				statusLine1.setBackgroundColor(getResources().getColor(R.color.gold_text_color));
				statusText2.setTextColor(getResources().getColor(R.color.text_deep_content));

				statusImage1.setImageResource(R.drawable.with_draw_status_succ);
				statusImage2.setImageResource(R.drawable.with_draw_status_faild);
				
				statusText2.setText("审核失败");
				
				break;
			case 0://待审核
				statusLine1.setBackgroundColor(getResources().getColor(R.color.gold_text_color));
				statusText2.setTextColor(getResources().getColor(R.color.text_deep_content));
				
				statusImage1.setImageResource(R.drawable.with_draw_status_succ);
				statusImage2.setImageResource(R.drawable.with_draw_status_waite);

				break;
			case 1://待支付
				statusLine1.setBackgroundColor(getResources().getColor(R.color.gold_text_color));
				statusLine2.setBackgroundColor(getResources().getColor(R.color.gold_text_color));
				statusText3.setTextColor(getResources().getColor(R.color.text_deep_content));
				
				statusImage1.setImageResource(R.drawable.with_draw_status_succ);
				statusImage2.setImageResource(R.drawable.with_draw_status_succ);
				statusImage3.setImageResource(R.drawable.with_draw_status_waite);
				
				break;
			case 2://提现成功
				getMoneyTimeText.setVisibility(View.GONE);
				succLayout.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
				
				break;
			}
		}
	}

	private void requestEmit() {
		GoldHttpManage.getInstance().withDrawInfo(id,new AbstractHttpRepsonse(){

			@Override
			public void onSucces(Object obj, boolean isCache) {
				WithDrawInfoData withDrawInfoData=(WithDrawInfoData) obj;
				if(withDrawInfoData.getS()!=1){
					showMsg(withDrawInfoData.getErr_str());
				}else{
					withDrawInfo=withDrawInfoData.getD();
					initData();
				}
			}
			
		});
	}
}
