/*
 * Shows the account-entry step of a withdrawal. It receives a WithDrawAccont through the launching
 * Intent, fills the name field and both account fields from it, and highlights phrases in the rule
 * texts with colored spans. When the user presses submit, the fields are checked in order, the
 * trimmed values are written back into that same WithDrawAccont, and it is sent to
 * GoldHttpManage.putForward. A successful reply hides the account form, shows a result panel and
 * records the order id. The confirm button later passes that id on to WithDrawDetailActivity.
 */
package com.lorvinex.ttkvod.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.PutForwardData;
import com.lorvinex.entity.WithDrawAccont;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

public class WithDrawAcontActivity extends BaseActivity {

    /**
     * Intent key under which the caller puts a serializable WithDrawAccont; WithDrawActivity uses
     * this constant when it starts this screen.
     */
    public static final String EXTRA_DATA = "extraData";

    /**
     * Taken from the Intent, used to fill the form, and then overwritten with the entered name and
     * account before the withdrawal request is sent.
     */
    WithDrawAccont withDrawAccont;

    View withDrawBtn;

    TextView rullText1;

    TextView rullText2;

    TextView rullText3;

    TextView moneyText;

    EditText zfbNameEditText;

    EditText zfbAcontEditText;

    EditText confimZfbAcontEditText;

    View confimBtn;

    View accontLayout;

    View timeLayout;

    TextView getTimeText;

    TextView withDrawMoneyText;

    TextView withDrawAccontText;

    /**
     * Order id from the last successful putForward reply. It stays 0 until then, so the confirm
     * button passes 0 if pressed earlier.
     */
    int withDrawId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_acont;
    }

    @Override
    protected void initialize() {
        // Null when the extra is missing; initView checks for that before using it.
        withDrawAccont = (WithDrawAccont) getIntent().getSerializableExtra(EXTRA_DATA);
    }

    @Override
    protected void initView() {
        confimBtn = findViewById(R.id.confimBtn);
        accontLayout = findViewById(R.id.accontLayout);

        timeLayout = findViewById(R.id.timeLayout);

        zfbAcontEditText = (EditText) findViewById(R.id.zfbAcontEditText);
        confimZfbAcontEditText = (EditText) findViewById(R.id.confimZfbAcontEditText);
        zfbNameEditText = (EditText) findViewById(R.id.zfbNameEditText);
        rullText1 = (TextView) findViewById(R.id.rullText1);
        rullText2 = (TextView) findViewById(R.id.rullText2);
        rullText3 = (TextView) findViewById(R.id.rullText3);
        moneyText = (TextView) findViewById(R.id.moneyText);
        getTimeText = (TextView) findViewById(R.id.getTimeText);
        withDrawMoneyText = (TextView) findViewById(R.id.withDrawMoneyText);
        withDrawAccontText = (TextView) findViewById(R.id.withDrawAccontText);

        // Without data the screen shows an error and stops here, so the spans and both button
        // listeners below are never attached.
        if (withDrawAccont == null) {
            showMsg("数据错误");
            return;
        }

        zfbNameEditText.setText(withDrawAccont.getName());
        zfbAcontEditText.setText(withDrawAccont.getAccont());
        // The account goes into both account fields, so a user who keeps the server's value can
        // submit without retyping the confirmation.
        confimZfbAcontEditText.setText(withDrawAccont.getAccont());
        String str = BonusConfig.formatMoney(withDrawAccont.getMoney()) + "元";
        moneyText.setText(str);

        String rullStr1 = "2.提现时请务必正确填写支付宝账户（手机号或邮箱），如因个人原因，支付宝账号填写错误，损失将由个人承担";

        // The numbers are character offsets into this exact string. Changing the wording means
        // recounting them, and an end beyond the string length makes setSpan throw. The cast holds
        // because getSpannableString builds a SpannableString for any non-null text.
        SpannableString ss1 = (SpannableString) getSpannableString(rullStr1, 8, 17);

        rullText1.setText(ss1);

        String rullStr2 = "3.提现申请将在24小时后审批到账，请耐心等待，请及时“我的-提现记录”查看提现状态。";

        SpannableString ss2 = new SpannableString(rullStr2);
        // Each highlighted range gets its own span object; the two ranges mark separate phrases of
        // the rule text.
        CustomSpan span1 = new CustomSpan();
        ss2.setSpan(span1, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CustomSpan span2 = new CustomSpan();
        ss2.setSpan(span2, 28, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        rullText2.setText(ss2);

        String rullStr3 = "4.如忘记支付宝账号，可通过“支付宝-我的-个人头像昵称-支付宝账号”查看，或通过“淘宝-我的淘宝-我的支付宝”，在头像右侧即为支付宝账号。";
        SpannableString ss3 = new SpannableString(rullStr3);
        // New span instances are made for ss3 instead of reusing the ones already attached to ss2.
        span1 = new CustomSpan();
        ss3.setSpan(span1, 15, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2 = new CustomSpan();
        ss3.setSpan(span2, 42, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        rullText3.setText(ss3);

        withDrawBtn = findViewById(R.id.withDrawBtn);
        withDrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: name, then account, then confirmation. The first field
                // that is blank after trimming shows a dialog naming it and ends the press, so at
                // most one prompt appears per tap.
                if (TextUtils.isEmpty(zfbNameEditText.getText().toString().trim())) {
                    WithDrawDialog dialog = new WithDrawDialog(that);
                    dialog.setTitle("请输入支付宝姓名");
                    dialog.setActionTitle("我知道了");
                    dialog.create();
                    dialog.show();
                    return;
                } else {
                    if (TextUtils.isEmpty(zfbAcontEditText.getText().toString().trim())) {
                        WithDrawDialog dialog = new WithDrawDialog(that);
                        dialog.setTitle("请输入支付宝账号");
                        dialog.setActionTitle("我知道了");
                        dialog.create();
                        dialog.show();
                        return;
                    } else {
                        if (TextUtils.isEmpty(confimZfbAcontEditText.getText().toString().trim())) {
                            WithDrawDialog dialog = new WithDrawDialog(that);
                            dialog.setTitle("请再次输入支付宝账号");
                            dialog.setActionTitle("我知道了");
                            dialog.create();
                            dialog.show();
                            return;
                        }
                    }
                }
                String accont1 = zfbAcontEditText.getText().toString().trim();
                String accont2 = confimZfbAcontEditText.getText().toString().trim();
                // Both values are trimmed first, so leading or trailing spaces alone do not count
                // as a mismatch.
                if (!accont1.equals(accont2)) {
                    showMsg("两次账号输入不一致，请重新输入");
                } else {

                    // The trimmed input replaces the values received from the Intent. The result
                    // panel reads the account back from this object, so it shows exactly what was
                    // sent.
                    withDrawAccont.setName(zfbNameEditText.getText().toString().trim());
                    withDrawAccont.setAccont(accont1);
                    GoldHttpManage.getInstance().putForward(withDrawAccont, new AbstractHttpRepsonse() {
                        @Override
                        public void onSucces(Object obj, boolean isCache) {
                            PutForwardData data = (PutForwardData) obj;
                            // Status 1 means success. Any other status shows the server's err_str
                            // and leaves the form on screen for another try.
                            if (data.getS() != 1) {
                                showMsg(data.getErr_str());
                            } else {
                                withDrawId = data.getD().getOrder_id();
                                timeLayout.setVisibility(View.VISIBLE);
                                accontLayout.setVisibility(View.GONE);

                                // expect_time is rendered by ComputingTime with a month-day
                                // hour:minute pattern.
                                getTimeText.setText(ComputingTime.getInitTime("MM-dd HH:mm", data.getD()
                                        .getExpect_time()));
                                // Uses the same formatMoney conversion as moneyText, here with a
                                // currency sign in front.
                                withDrawMoneyText.setText("￥" + BonusConfig.formatMoney(withDrawAccont.getMoney()));
                                withDrawAccontText.setText(withDrawAccont.getAccont());
                            }
                        }
                    });
                }
            }
        });

        confimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(that, WithDrawDetailActivity.class);
                intent.putExtra("extraId", withDrawId);
                startActivity(intent);
            }
        });
    }

    /**
     * Wraps the text in a SpannableString with one CustomSpan covering start (inclusive) to end
     * (exclusive). Null text returns null.
     */
    private Spannable getSpannableString(String string, int start, int end) {
        if (string == null) {
            return null;
        }

        SpannableString ss1 = new SpannableString(string);
        CustomSpan span1 = new CustomSpan();
        ss1.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss1;
    }

    /**
     * Gives highlighted phrases their look: the underline is removed and a fixed highlight color
     * is used.
     */
    private class CustomSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);// 去掉下划线
            ds.setColor(Color.parseColor("#ff3366"));// 改变颜色
        }

        @Override
        public void onClick(View widget) {

        }
    }

}
