/*
 * Shows the signed-in user's reading-gold records in a paged list, under a header that holds the
 * earning rules, a collapsible details panel, the total gold and an empty-state view. initialize
 * builds the shared list and adapter and registers for EventBus events. initView wires the views
 * and loads page 1 if the user is logged in, and a LoginEventMessage repeats that check later.
 * Each load-more raises page and calls requestEmit, whose callback clears the list on page 1,
 * appends later pages and steps page back by one on failure.
 */
package com.lorvinex.ttkvod.gold;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.ReadListData;
import com.lorvinex.entity.event.LoginEventMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.wallet.WalletActivity;
import com.lorvinex.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReadNewsGoldActivity extends BaseActivity {

    View titleImage, bottomImage;
    View loginBtn, walletBtn;
    RefreshListView listView;
    View headView, desActionBtn, desLayout;

    TextView desActionText, rullText1, rullText2, rullText3, goldNumText;
    ReadGoldAdapter adapter;
    View emptyView;
    List<ReadListData.ReadInfo> lists;
    /**
     * Page last requested, starting at 1; it is raised before a request and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    int page = 1;
    ImageView readTipImage;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_read_news_gold;
    }

    /**
     * initView sets this adapter on the list, so this must run first; the EventBus registration is
     * paired with the unregister in onDestroy.
     */
    @Override
    protected void initialize() {
        lists = new ArrayList<>();
        adapter = new ReadGoldAdapter(this, lists);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LoginEventMessage loginEventMessage) {
        if (UserHelper.isLogin(that, false)) {
            requestEmit();
            loginBtn.setVisibility(View.GONE);
        } else {
            loginBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initHeadView();
        listView = (RefreshListView) findViewById(R.id.listView);
        listView.removeHeaderView();
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        goldNumText = (TextView) findViewById(R.id.goldNumText);
        walletBtn = findViewById(R.id.walletBtn);
        loginBtn = findViewById(R.id.loginBtn);
        // The panel starts out treated as expanded, so the label offers to collapse it; each tap
        // flips desLayout's visibility together with the label and arrow image.
        desActionText.setText("收起详情");

        desActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(desLayout.getVisibility()==View.VISIBLE){
                    desLayout.setVisibility(View.GONE);
                    desActionText.setText("点击查看详情");
                    readTipImage.setImageResource(R.drawable.read_tip_down);
                }else{
                    desLayout.setVisibility(View.VISIBLE);
                    desActionText.setText("收起详情");
                    readTipImage.setImageResource(R.drawable.read_tip_up);
                }
            }
        });
        walletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTargetActivity(WalletActivity.class);
            }
        });
        listView.setonRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLeadMore() {
                // When logged out, page is left unchanged and no request is made.
                if (UserHelper.isLogin(that, false)) {
                    page++;
                    requestEmit();

                }
            }
        });
        if (UserHelper.isLogin(that, false)) {
            requestEmit();
            loginBtn.setVisibility(View.GONE);
        } else {
            loginBtn.setVisibility(View.VISIBLE);
        }
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (!UserHelper.isLogin(that, true)) {
                    return;
                }
            }
        });

    }

    private void requestEmit() {
        GoldHttpManage.getInstance().getReadList(page, new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object res, boolean isCache) {
                listView.onLeadMoreComplete();
                // On page 1 the list is cleared before the status is checked, so a failed first
                // page leaves the list empty.
                if (page == 1) {
                    lists.clear();
                    adapter.notifyDataSetChanged();
                }
                ReadListData readListData = (ReadListData) res;
                // A status other than 1 is a failure: page steps back, e.g. from 3 to 2 so the
                // next load-more asks for 3 again, and the server's error text is shown.
                if (readListData.getS() != 1) {
                    if (page > 1) {
                        page--;
                    }
                    showMsg(readListData.getErr_str());
                    return;
                }
                // Total gold is taken only from the page-1 reply.
                if (page == 1) {
                    goldNumText.setText(readListData.getD().getGold() + "金币");
                }
                // A null data array adds no rows; the empty view shows only if nothing was loaded
                // before.
                if (readListData.getD().getData() == null) {
                    if (lists.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }
                    return;
                }
                lists.addAll(readListData.getD().getData());
                if (lists.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                listView.onLeadMoreComplete();
                if (page > 1) {
                    page--;
                }
                showMsg(error);
            }
        });

    }

    private void initHeadView() {
        headView = getLayoutView(R.layout.read_new_gold_head);
        desActionBtn = headView.findViewById(R.id.desActionBtn);
        desLayout = headView.findViewById(R.id.desLayout);
        desActionText = (TextView) headView.findViewById(R.id.desActionText);
        rullText1 = (TextView) headView.findViewById(R.id.rullText1);
        rullText2 = (TextView) headView.findViewById(R.id.rullText2);
        rullText3 = (TextView) headView.findViewById(R.id.rullText3);
        titleImage = headView.findViewById(R.id.titleImage);
        bottomImage = headView.findViewById(R.id.bottomImage);
        emptyView = headView.findViewById(R.id.emptyView);
        readTipImage=(ImageView)headView.findViewById(R.id.readTipImage);
        // Header images are sized from the screen width less 10 dp, using integer division: a
        // width of 1050 px gives a title 175 px tall and a bottom strip 35 px tall.
        int width = getScreenWidth() - BitmapCondense.DIPtoPX(that, 10);
        titleImage.getLayoutParams().height = width / 6 * 1;
        bottomImage.getLayoutParams().height =width / 30 * 1;
        String rull1 = "阅读头条资讯或看头条视频每1分钟，即可获得最高10金币奖励";
        // Each range highlights part of its rule: 10金币 here, 100金币 in the second rule, and in the
        // third the text from the second 零钱 to the end. The indices must change with the text,
        // since setSpan throws for ranges past its end.
        rullText1.setText(getSpannableString(rull1, 23, 27));
        String rull2 = "当前头条使用时长满60分钟，额外奖励100金币，当天累计头条时长以“我的”-“今日阅读”为准";
        rullText2.setText(getSpannableString(rull2, 18, 23));
        String rull3 = "金币每天会定时兑换成零钱，零钱可提现至您的支付宝账号内";
        rullText3.setText(getSpannableString(rull3, 13, 27));


    }


    /**
     * Returns null for null content; otherwise applies one CustomSpan over characters start to end
     * - 1.
     */
    private Spannable getSpannableString(String content, int start, int end) {
        Spannable spanableInfo = null;
        if (content == null) {
            return null;
        }
        spanableInfo = new SpannableString(content);
        spanableInfo.setSpan(new CustomSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Used for its drawing hook: updateDrawState drops the underline and paints the range in
     * read_news_bg_color, while a click does nothing.
     */
    private class CustomSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {


        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.read_news_bg_color));
        }
    }

}
