/*
 * Attaches one LiveListActivity2.ViewHolder to the views of an inflated row and detaches it again.
 * The constructor looks up seven child views by id under the given root and stores them in the
 * holder's fields. unbind clears those fields. Each lookup is required, so a layout without one of
 * these ids fails at construction with a message naming the field.
 */
package com.lorvinex.ttkvod.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briterex.ttkvod.R;

public class LiveListActivity2$ViewHolder_ViewBinding implements Unbinder {
  private LiveListActivity2.ViewHolder target;

  @UiThread
  public LiveListActivity2$ViewHolder_ViewBinding(LiveListActivity2.ViewHolder target,
      View source) {
    this.target = target;

    target.mFirstItem = Utils.findRequiredView(source, R.id.item_first, "field 'mFirstItem'");
    target.mSecondItem = Utils.findRequiredView(source, R.id.item_second, "field 'mSecondItem'");
    // findRequiredViewAsType also casts the found view, so an id that points at a view of another
    // type fails here rather than at first use.
    target.mFirstImage = Utils.findRequiredViewAsType(source, R.id.first_image, "field 'mFirstImage'", ImageView.class);
    target.mSecondImage = Utils.findRequiredViewAsType(source, R.id.second_image, "field 'mSecondImage'", ImageView.class);
    target.mFirstText = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'mFirstText'", TextView.class);
    target.mSecondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'mSecondText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity2.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstItem = null;
    target.mSecondItem = null;
    target.mFirstImage = null;
    target.mSecondImage = null;
    target.mFirstText = null;
    target.mSecondText = null;
    target.mTitle = null;
  }
}
