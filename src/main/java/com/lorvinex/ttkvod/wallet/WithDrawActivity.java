/*
 * Lets the user pick a withdrawal amount under one of two tabs and checks eligibility with the
 * server before moving on. The gold tab (type 1) lists six fixed amounts, and the money tab (type
 * 2) lists a single entry built from the server's quick_money. titleClick switches tabs by setting
 * type, recoloring the headers and refilling the list that backs WithDrawAdapter. getMoney loads
 * balances and tips asynchronously into getMoneyData. Pressing withdraw sends type and amount to
 * GoldHttpManage.check, and a successful reply is packed into a WithDrawAccont and handed to
 * WithDrawAcontActivity.
 */
package com.lorvinex.ttkvod.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.CheckWithData;
import com.lorvinex.entity.GetMoneyData;
import com.lorvinex.entity.WithDrawAccont;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WithDrawActivity extends BaseActivity {

    GridView gridView;

    /**
     * Labels for the gold tab, matched index for index with moneyArr.
     */
    String[] arr = {"5元", "10元", "30元", "50元", "100元", "300元"};

    /**
     * Only the first two amounts have a description, so the item click shows one only at positions
     * 0 and 1.
     */
    String[] arrDes = {"连续签到10天的用户即可获得5元提现机会，提现后可重新获得提现机会", "连续签到20天的用户即可获得10元提现机会，提现后可重新获得提现机会"};
    /**
     * Amounts sent to the server, each 100 times the label at the same index: position 2, "30元",
     * sends 3000.
     */
    int[] moneyArr = {500, 1000, 3000, 5000, 10000, 30000};
    View withDrawBtn;
    View withDrawDesLayout;
    TextView goldNumText;
    TextView goldTitleText;
    TextView moneyNumText;
    TextView moneyTitleText;
    TextView withDrawDesTitle;
    TextView withDrawDesText;
    TextView moneyText;
    TextView tipText;
    WithDrawAdapter adapter;

    View goldWithDrawBtn;
    View moneyWithDrawBtn;

    View goldLine;
    View moneyLine;

    /**
     * 1 while the gold tab is active, 2 for the money tab. It is sent with check and stored in the
     * WithDrawAccont passed on.
     */
    int type;
    /**
     * Null until getMoney's request succeeds; the money-tab withdraw and both tip updates test for
     * that.
     */
    GetMoneyData getMoneyData;

    /**
     * The same list instance the adapter was built with; titleClick clears and refills it in
     * place.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected void initView() {
        goldWithDrawBtn = findViewById(R.id.goldWithDrawBtn);
        moneyWithDrawBtn = findViewById(R.id.moneyWithDrawBtn);
        withDrawDesLayout = findViewById(R.id.withDrawDesLayout);
        goldNumText = (TextView) findViewById(R.id.goldNumText);
        goldTitleText = (TextView) findViewById(R.id.goldTitleText);
        moneyNumText = (TextView) findViewById(R.id.moneyNumText);
        moneyTitleText = (TextView) findViewById(R.id.moneyTitleText);
        withDrawDesTitle = (TextView) findViewById(R.id.withDrawDesTitle);
        withDrawDesText = (TextView) findViewById(R.id.withDrawDesText);
        moneyText = (TextView) findViewById(R.id.moneyText);
        tipText = (TextView) findViewById(R.id.tipText);

        goldLine = findViewById(R.id.goldLine);
        moneyLine = findViewById(R.id.moneyLine);

        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new WithDrawAdapter(that, list);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // On the gold tab, positions 0 and 1 index into arrDes; for example, position 1
                // titles the panel "10元提现兑换说明". Other positions, and every position on the money
                // tab, hide the panel.
                if (type == 1 && position <= 1) {
                    withDrawDesLayout.setVisibility(View.VISIBLE);
                    withDrawDesTitle.setText(arr[position] + "提现兑换说明");
                    withDrawDesText.setText(arrDes[position]);
                } else {
                    withDrawDesLayout.setVisibility(View.GONE);
                }
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }
        });

        withDrawBtn = findViewById(R.id.withDrawBtn);

        withDrawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection of -1 counts as no amount chosen, and the press does nothing.
                if (adapter.getSelectIndex() != -1) {
                    int money = 0;
                    // On the gold tab the amount comes from moneyArr at the selected index. On the
                    // money tab it is the quick_money from the last getMoney reply, and the press
                    // is ignored until that reply has arrived.
                    if (type == 1) {
                        money = moneyArr[adapter.getSelectIndex()];
                    } else {
                        if (getMoneyData == null) {
                            return;
                        }
                        money = getMoneyData.getD().getQuick_money();
                    }
                    debugError("money = " + money);
                    // Copied into a final local so the anonymous callback can store it in the
                    // WithDrawAccont.
                    final int i = money;
                    GoldHttpManage.getInstance().check(type, money, new AbstractHttpRepsonse() {
                        @Override
                        public void onSucces(Object obj, boolean isCache) {
                            CheckWithData withData = (CheckWithData) obj;
                            if (withData.getS() != 1) {
                                String title = "";
                                // Status codes -3 to -6 get fixed messages; any other failure
                                // shows the server's err_str.
                                switch (withData.getS()) {
                                    case -3:
                                        title = "零钱不足";
                                        break;
                                    case -4:
                                        title = "还有正在处理的订单";
                                        break;
                                    case -5:
                                        title = "该支付宝已经绑定";
                                        break;
                                    case -6:
                                        title = "继续登录5天可获得1元提现资格";
                                        break;
                                    default:
                                        title = withData.getErr_str();
                                        break;
                                }
                                WithDrawDialog dialog = new WithDrawDialog(that);
                                dialog.setTitle(title);
                                dialog.setActionTitle("我知道了");
                                dialog.create();
                                dialog.show();
                            } else {
                                // Built from the alipay account and name in the check reply.
                                // WithDrawAcontActivity shows these in editable fields.
                                WithDrawAccont withDrawAccont = new WithDrawAccont();
                                withDrawAccont.setAccont(withData.getD().getAlipay());
                                withDrawAccont.setName(withData.getD().getName());

                                withDrawAccont.setType(type);
                                withDrawAccont.setMoney(i);

                                Intent intent = new Intent(that, WithDrawAcontActivity.class);
                                intent.putExtra(WithDrawAcontActivity.EXTRA_DATA, withDrawAccont);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });

        goldWithDrawBtn.setOnClickListener(titleClick);
        moneyWithDrawBtn.setOnClickListener(titleClick);

        // Runs the gold-tab branch at once, so type is 1 and the six amounts are listed before
        // getMoney replies. No tip is set here because getMoneyData is still null.
        goldWithDrawBtn.performClick();

        getMoney();
    }

    /**
     * Shared by both tab headers. Any view other than goldWithDrawBtn is treated as the money tab.
     */
    View.OnClickListener titleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.goldWithDrawBtn) {
                type = 1;
                goldNumText.setTextColor(getResources().getColor(R.color.home_tab_selected));
                goldTitleText.setTextColor(getResources().getColor(R.color.home_tab_selected));
                goldLine.setVisibility(View.VISIBLE);
                moneyNumText.setTextColor(getResources().getColor(R.color.text_deep_content));
                moneyTitleText.setTextColor(getResources().getColor(R.color.text_deep_content));
                moneyLine.setVisibility(View.INVISIBLE);

                // The list is refilled in place and then handed to setList, whose
                // notifyDataSetChanged redraws the grid.
                list.clear();
                for (String str : arr) {
                    list.add(str);
                }
                adapter.setList(list);
                adapter.setSelectIndex(0);
                // The panel reappears with whatever title and text it last held; item clicks
                // replace them.
                withDrawDesLayout.setVisibility(View.VISIBLE);
                if (getMoneyData != null) {
                    tipText.setText(getMoneyData.getD().getTip().getStage_tip());
                }
            } else {
                type = 2;
                withDrawDesLayout.setVisibility(View.GONE);
                moneyNumText.setTextColor(getResources().getColor(R.color.home_tab_selected));
                moneyTitleText.setTextColor(getResources().getColor(R.color.home_tab_selected));
                moneyLine.setBackgroundColor(getResources().getColor(R.color.home_tab_selected));
                moneyLine.setVisibility(View.VISIBLE);
                // Reset to 0 because the money tab shows a single entry.
                adapter.setSelectIndex(0);
                goldNumText.setTextColor(getResources().getColor(R.color.text_deep_content));
                goldTitleText.setTextColor(getResources().getColor(R.color.text_deep_content));
                goldLine.setVisibility(View.INVISIBLE);

                list.clear();
                // The single entry copies moneyNumText, which holds the formatted quick_money once
                // getMoney has succeeded.
                list.add(moneyNumText.getText().toString() + "元");
                adapter.setList(list);
                if (getMoneyData != null) {
                    tipText.setText(getMoneyData.getD().getTip().getQuick_tip());
                }
            }
        }
    };

    /**
     * Asynchronous request. On success it stores the reply, fills the three balance texts and sets
     * the gold-tab tip. On failure it only shows the server's err_str.
     */
    private void getMoney() {
        //获取提现基本信息
        GoldHttpManage.getInstance().getMoney(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object obj, boolean isCache) {
                GetMoneyData data = (GetMoneyData) obj;
                if (data.getS() != 1) {
                    showMsg(data.getErr_str());
                } else {
                    getMoneyData = data;
                    moneyText.setText(BonusConfig.formatMoney(data.getD().getMoney()));
                    goldNumText.setText(BonusConfig.formatMoney(data.getD().getStage_money()));
                    moneyNumText.setText(BonusConfig.formatMoney(data.getD().getQuick_money()));

                    // The gold-tab tip is set whatever tab is active, which is the gold tab unless
                    // the user switched before the reply arrived.
                    tipText.setText(data.getD().getTip().getStage_tip());

                    // With zero quick money, the money tab is greyed out and both tab headers get
                    // empty listeners. From then on the tab cannot change and stays on whichever
                    // one is selected.
                    if (data.getD().getQuick_money() == 0) {
                        moneyNumText.setTextColor(getResources().getColor(R.color.text_shallow_content));
                        moneyTitleText.setTextColor(getResources().getColor(R.color.text_shallow_content));
                        moneyLine.setBackgroundColor(getResources().getColor(R.color.text_shallow_content));
                        moneyLine.setVisibility(View.INVISIBLE);
                        moneyWithDrawBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        goldWithDrawBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                }
            }
        });
    }

}
