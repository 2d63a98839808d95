/*
 * Shows the box-office list. initView requests the "ticket" data through ParseWebView.boxCollect.
 * On success, the shared list is replaced in place and the adapter refreshes, so the names appear
 * at once. All names are then sent to MovieManage.ticketGetIdByName. Entries whose name exactly
 * matches a returned movie get that movie's id, and a second refresh shows their play buttons.
 */
package com.lorvinex.ttkvod.home;

import android.widget.ListView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.ListData;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.TicketInfo;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.info.ParseWebView;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends BaseActivity {

    /**
     * Static, so it outlives the activity. On reopening, the previous results are shown until a
     * new response replaces them.
     */
    public static List<TicketInfo> lists = new ArrayList<>();

    ListView listView;
    TicKetAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    protected void initialize() {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // The adapter holds this same list object. Later updates use clear and addAll in place, so
        // the adapter keeps seeing them.
        adapter = new TicKetAdapter(that, lists);
    }

    @Override
    protected void initView() {

        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        ParseWebView.getInstance(that).boxCollect("ticket", new ParseWebView.OnWebResponseListenerWrapper(
                new AbstractHttpRepsonse() {
                    @Override
                    public void onSucces(Object response, boolean isCache) {
                        List<TicketInfo> tempLists = (List<TicketInfo>) response;
                        if (tempLists != null) {
                            // A null response skips this block, so the old list stays on screen.
                            lists.clear();
                            lists.addAll(tempLists);
                            // Names are joined with commas.
                            // "Alpha" and "Beta Two" give "Alpha,Beta Two", so a name containing a
                            // space stays whole.
                            String names = "";
                            for (TicketInfo ticketInfo : lists) {
                                names = names + (names.isEmpty() ? "" : ",") + ticketInfo.getName();
                            }
                            // Trims only the ends of the joined string. Spaces inside names are
                            // kept.
                            names = names.trim();
                            MovieManage.getInstance().ticketGetIdByName(names, new AbstractHttpRepsonse() {
                                @Override
                                public void onSucces(Object response, boolean isCache) {
                                    ListData<MovieInfo> listData = (ListData<MovieInfo>) response;
                                    // Ids are applied only when getS() is 1 and the nested data
                                    // list is present. Otherwise the entries keep their current
                                    // ids.
                                    if (listData.getS() == 1 && listData.getD() != null && listData.getD().getData() != null) {
                                        // Compares each entry with each returned movie by exact
                                        // name. When two results share a name, the later one's id
                                        // wins, and unmatched entries keep their id.
                                        for (int i = 0; i < lists.size(); i++) {
                                            for (MovieInfo movieInfo : listData.getD().getData()) {
                                                if (lists.get(i).getName().equals(movieInfo.getName())) {
                                                    lists.get(i).setId(movieInfo.getId());
                                                }
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            // Runs before the id lookup answers, so names show right away with
                            // play buttons that depend on each entry's current id.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                , new ParseWebView.OnJsErrorListener() {
            @Override
            public void onError() {
                // Errors are only logged, and the list keeps its previous contents.
                debugError("response = onError");
            }
        }));

    }
}
