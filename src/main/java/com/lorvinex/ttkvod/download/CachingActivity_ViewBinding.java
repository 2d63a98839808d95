/*
 * Binds a CachingActivity's views and click handlers to the activity's fields using Butter Knife's
 * helper utilities, and undoes that binding in unbind. The constructor finds each required view
 * under the source view, casts it and stores it in the target. It keeps the four clickable views
 * in its own fields so their listeners can be removed later. unbind may run only once after
 * construction, because a second call finds target already null and throws.
 */
package com.lorvinex.ttkvod.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briterex.ttkvod.R;

public class CachingActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, so a non-null target means the bindings are still live.
     */
    private CachingActivity target;

    /**
     * The clickable views are held here only so unbind can detach their listeners.
     */
    private View editBtnView;
    private View stopAllGroupView;
    private View selectAllBtnView;
    private View deleteBtnView;

    @UiThread
    public CachingActivity_ViewBinding(CachingActivity target) {
        // Binds against the whole window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CachingActivity_ViewBinding(final CachingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mEditBtn' and method 'onClickEdit'");
        target.mEditBtn = Utils.castView(view, R.id.tv_edit, "field 'mEditBtn'", TextView.class);
        editBtnView = view;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap reaches
        // onClickEdit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_stop_all, "field 'mStopAllView' and method 'onClickStopAll'");
        target.mStopAllView = Utils.castView(view, R.id.group_stop_all, "field 'mStopAllView'", RelativeLayout.class);
        stopAllGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStopAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'mSelectAllBtn' and method 'onClickSelectAll'");
        target.mSelectAllBtn = Utils.castView(view, R.id.btn_select_all, "field 'mSelectAllBtn'", Button.class);
        selectAllBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mDeleteBtn' and method 'onClickDelete'");
        target.mDeleteBtn = Utils.castView(view, R.id.btn_delete, "field 'mDeleteBtn'", Button.class);
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete();
            }
        });
        // These views get no listeners, so no reference is saved for unbind.
        target.mCacheDeleteView = Utils.findRequiredViewAsType(source, R.id.view_cache_delete, "field 'mCacheDeleteView'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mStopAllIcon = Utils.findRequiredViewAsType(source, R.id.iv_stop_icon, "field 'mStopAllIcon'", ImageView.class);
        target.mStopAllText = Utils.findRequiredViewAsType(source, R.id.tv_stop_text, "field 'mStopAllText'", TextView.class);
        // Bound as a plain View, with no cast.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CachingActivity target = this.target;
        // A repeated unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditBtn = null;
        target.mStopAllView = null;
        target.mSelectAllBtn = null;
        target.mDeleteBtn = null;
        target.mCacheDeleteView = null;
        target.mRecyclerView = null;
        target.mStopAllIcon = null;
        target.mStopAllText = null;
        target.mEmptyView = null;

        // Listeners are removed through the saved views, because the target's fields were nulled
        // just above.
        editBtnView.setOnClickListener(null);
        editBtnView = null;
        stopAllGroupView.setOnClickListener(null);
        stopAllGroupView = null;
        selectAllBtnView.setOnClickListener(null);
        selectAllBtnView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
    }
}
