/*
 * Builds a dialog that shows one of three panels chosen by the builder's type: an unopened red
 * packet, the opened result, or an invitation. Opening the packet requires login and calls
 * GoldHttpManage.getNewUserRedPacket. A status of 1 switches to the opened panel, shows the amount
 * in 元, stores a per-user flag under RedPackegUtil.KEY plus the user id and posts
 * OpenRedPackegMessage. Dismissing posts CheckShowRedpackegMessage unless the type is INVATE, and
 * both action buttons dismiss before starting InvateActivity.
 */
package com.lorvinex.ttkvod.gold;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.entity.event.CheckShowRedpackegMessage;
import com.lorvinex.entity.event.OpenRedPackegMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.invate.InvateActivity;
import com.lorvinex.ttkvod.wallet.BonusConfig;
import com.lorvinex.ttkvod.wallet.RedPackegUtil;

import org.greenrobot.eventbus.EventBus;

public class RedPackegDialog extends Dialog {


    public RedPackegDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private BaseActivity context;
        /**
         * Kept on the builder because initType runs again from the network callback after create
         * has returned.
         */
        View redPackegLayout, openedLayout, invateLayout,
                closeText, closeImg;
        /**
         * Read when create runs and again on every dismiss, so setType must come before create,
         * and later changes still affect the dismiss check. The default 0 matches no panel,
         * leaving the layout as inflated.
         */
        int type;
        public static int RED_PACKED = 1;
        public static int OPEND = 2;
        public static int INVATE = 3;


        public Builder(BaseActivity context) {
            this.context = context;


        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Each call inflates a fresh layout and rebinds the builder's view fields to it, so
         * initType acts on the dialog created last.
         */
        public RedPackegDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RedPackegDialog dialog = new RedPackegDialog(context,
                    R.style.lorvinexDialog_Bg);
            View layout = inflater.inflate(R.layout.red_packeg_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            closeText = layout.findViewById(R.id.closeText);
            closeImg = layout.findViewById(R.id.closeImg);

            View openRedPackedBtn = layout.findViewById(R.id.openRedPackedBtn);
            View invateBtn = layout.findViewById(R.id.invateBtn);
            View redPackegBtn = layout.findViewById(R.id.redPackegBtn);
            final TextView getMoneyText = (TextView) layout.findViewById(R.id.getMoneyText);

            View closeBtn = layout.findViewById(R.id.closeBtn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Reads the builder's type field, which initType(OPEND) below does not change,
                    // so a dialog built as RED_PACKED still posts the message after being opened.
                    if (type != INVATE) {
                        EventBus.getDefault().post(new CheckShowRedpackegMessage());
                    }

                }
            });
            redPackegLayout = layout.findViewById(R.id.redPackegLayout);
            openedLayout = layout.findViewById(R.id.openedLayout);
            invateLayout = layout.findViewById(R.id.invateLayout);
            initType(type);
            openRedPackedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserHelper.isLogin(context, true))
                        return;

                    GoldHttpManage.getInstance().getNewUserRedPacket(new AbstractHttpRepsonse() {
                        @Override
                        public void onSucces(Object res, boolean isCache) {
                            AddGoldData data = (AddGoldData) res;
                            // A status other than 1 shows the server's error and leaves the
                            // unopened panel and its button in place.
                            if (data.getS() != 1) {
                                context.showMsg(data.getErr_str());
                                return;
                            } else {

                                initType(OPEND);
                                getMoneyText.setText(BonusConfig.formatMoney(data.getD().getRet() )+ "元");
                                TTKVodConfig.setBooleanByKey(RedPackegUtil.KEY + TTKVodConfig.getUserId(), true);

                                EventBus.getDefault().post(new OpenRedPackegMessage());

                            }
                        }
                    });
                }
            });
            invateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, InvateActivity.class);
                    context.startActivity(intent);
                }
            });

            redPackegBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike invateBtn, this path continues only when UserHelper.isBindPhone
                    // returns true.
                    if (!UserHelper.isBindPhone(context, true))
                        return;

                    dialog.dismiss();
                    Intent intent = new Intent(context, InvateActivity.class);
                    context.startActivity(intent);
                }
            });
            return dialog;
        }

        /**
         * Each known type shows one panel and hides the other two. The invite panel swaps the text
         * close control for the image one, and any other value changes nothing.
         */
        private void initType(int type) {
            if (type == RED_PACKED) {
                redPackegLayout.setVisibility(View.VISIBLE);
                openedLayout.setVisibility(View.GONE);
                invateLayout.setVisibility(View.GONE);
                closeImg.setVisibility(View.GONE);
                closeText.setVisibility(View.VISIBLE);
            } else if (type == OPEND) {
                redPackegLayout.setVisibility(View.GONE);
                invateLayout.setVisibility(View.GONE);
                openedLayout.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                closeText.setVisibility(View.VISIBLE);
            } else if (type == INVATE) {
                redPackegLayout.setVisibility(View.GONE);
                openedLayout.setVisibility(View.GONE);
                invateLayout.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.VISIBLE);
                closeText.setVisibility(View.GONE);
            }
        }

    }
}
