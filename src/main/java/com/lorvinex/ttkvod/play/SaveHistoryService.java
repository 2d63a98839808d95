/*
 * Uploads one playback history record per start request: the caller puts a History extra keyed by
 * the History class name, the service hands it to the shared MovieManage request, and each outcome
 * stops the service for that start id.
 */
package com.lorvinex.ttkvod.play;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.History;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;

public class SaveHistoryService extends Service {

    public SaveHistoryService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; returning null refuses any bind.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        History data = (History) intent.getSerializableExtra(History.class.getName());
        if (data != null) {
            // Copied into a final local so the anonymous listener can pass this request's start id
            // to stopSelf.
            final int id = startId;
            MovieManage.getInstance().requestSaveHistory(data, new OnHttpResponseListener() {
                @Override
                public void onSucces(Object response, boolean isFromCache) {
                    BaseEntity entity = (BaseEntity) response;
                    if (entity.getS() == 1) {
                    }
                    // Each callback stops the service only if no later request has started since.
                    stopSelf(id);
                }

                @Override
                public void onError(String s) {
                    stopSelf(id);
                }

                @Override
                public void onNetDisconnect() {
                    stopSelf(id);
                }
            });
        }
        // If the process is killed with requests pending, the system does not recreate the
        // service, so that history is not sent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
