/*
 * Shows the ad sponsorship leaderboard. The first three accounts fill fixed header views, and the
 * remaining accounts go into a list rendered by AdRankAdapter. One request, made when the view is
 * set up, supplies both parts, and the split point is how many entries reached the header.
 */
package com.lorvinex.ttkvod.home;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.briterex.ttkvod.R;
import com.lorvinex.entity.AdRankUserData;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.UserHttpManager;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AdRankActivity extends BaseActivity{
    ImageView image1,image2,image3;
    TextView name1,name2,name3,num1,num2,num3;
    /**
     * These three lists run in parallel; index 0 to 2 holds the header views for ranks 1 to 3, in
     * the order they are added in initView.
     */
    List<ImageView>imageViews=new ArrayList<>();
    List<TextView>nameViews=new ArrayList<>();
    List<TextView>numViews=new ArrayList<>();
    ListView listView;
    AdRankAdapter adRankAdapter;
    /**
     * The adapter keeps this same list instance, so it is refilled in place.
     */
    List<TTKAccount>lists;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_rank;
    }

    @Override
    protected void initialize() {
        lists=new ArrayList<>();
        adRankAdapter=new AdRankAdapter(that,lists);
    }

    @Override
    protected void initView() {
        image1= (ImageView) findViewById(R.id.image1);
        image2= (ImageView) findViewById(R.id.image2);
        image3= (ImageView) findViewById(R.id.image3);
        name1= (TextView) findViewById(R.id.name1);
        name2= (TextView) findViewById(R.id.name2);
        name3= (TextView) findViewById(R.id.name3);
        num1= (TextView) findViewById(R.id.num1);
        num2= (TextView) findViewById(R.id.num2);
        num3= (TextView) findViewById(R.id.num3);
        numViews.add(num1);
        numViews.add(num2);
        numViews.add(num3);
        nameViews.add(name1);
        nameViews.add(name2);
        nameViews.add(name3);
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        listView= (ListView) findViewById(R.id.listView);
        listView.setAdapter(adRankAdapter);
        requestEmit();
    }


    private void requestEmit() {
        UserHttpManager.getInstance().getAdRankList(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                AdRankUserData adRankUserData = (AdRankUserData) response;
                // A status other than 1 shows the server's error string and leaves the header and
                // list unchanged.
                if (adRankUserData.getS() != 1) {
                    showMsg(adRankUserData.getErr_str());
                } else {
                    // The header takes min(3, size) entries. For 10 accounts it takes 3 and the
                    // list gets 7; for 2 accounts it takes 2, the third header slot keeps its old
                    // content, and the list gets nothing.
                    List<TTKAccount>headList=adRankUserData.getD().getData().subList(0, Math.min(3, adRankUserData.getD().getData().size()));
                    for (int i=0;i<headList.size();i++){
                        ImageLoader.getInstance().displayImage(headList.get(i).getAvatar(), imageViews.get(i), application.imageOption());
                        nameViews.get(i).setText(headList.get(i).getNickname());
                        numViews.get(i).setText(String.valueOf(headList.get(i).getNum()));
                    }
                    lists.clear();
                    // The list starts right after the header entries. For 10 accounts that is
                    // subList(3, 10), whose elements addAll copies into lists.
                    lists.addAll(adRankUserData.getD().getData().subList(headList.size(), adRankUserData.getD().getData().size()));
                    adRankAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
