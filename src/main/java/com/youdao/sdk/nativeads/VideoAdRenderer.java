/*
 * Binds a native ad response, including an optional video, to a view inflated from a ViewBinder
 * layout. renderAdView finds or builds a cached holder per view, fills title, text,
 * call-to-action, images, video and extras through the binder's ids, then shows the view. Views
 * with video are recorded in videoMap, which the visibility tracker built in the constructor
 * shares, and in the static mediaViewMap. All maps hold views as weak keys, so entries go away
 * with the views.
 */
package com.youdao.sdk.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.youdao.sdk.other.bw;
import com.youdao.sdk.other.dk;
import com.youdao.sdk.other.dt;
import com.youdao.sdk.other.ga;
import com.youdao.sdk.video.MediaView;
import com.youdao.sdk.video.NativeVideoAd;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.WeakHashMap;

public class VideoAdRenderer
  implements YouDaoAdRenderer<NativeResponse>
{
  /**
   * Static, so all renderers share this map, keyed weakly by view.
   */
  // The media view is a child of its key view, so it is held weakly too: a strong value would keep
  // the key, and with it the screen, from ever being freed.
  public static WeakHashMap<View, WeakReference<MediaView>> mediaViewMap = new WeakHashMap();
  private final ViewBinder mViewBinder;
  private ga videoVisibleTracker;
  /**
   * The tracker gets this same map object, so views added later in renderAdView are seen by it.
   */
  private WeakHashMap<View, NativeVideoAd> videoMap = new WeakHashMap();
  /**
   * Caches the holder for each view, so dk.a runs only the first time a view is rendered.
   */
  private final WeakHashMap<View, dk> mViewHolderMap;

  public VideoAdRenderer(ViewBinder viewBinder)
  {
    this.mViewBinder = viewBinder;
    this.mViewHolderMap = new WeakHashMap();
    this.videoVisibleTracker = new ga(this.videoMap, new dt(this));
  }

  public void render(View view, int position, NativeResponse response)
  {
    renderAdView(view, response);
    // prepare runs even when renderAdView returned early for a missing holder.
    response.prepare(view);
  }

  @Override
  public View createAdView(Context context, ViewGroup parent)
  {
    // attachToRoot is false: the parent only supplies layout params, and the caller adds the view.
    return LayoutInflater.from(context).inflate(this.mViewBinder.layoutId, parent, false);
  }

  @Override
  public void renderAdView(View view, NativeResponse response)
  {
    dk viewHolder = getOrCreateNativeViewHolder(view, this.mViewBinder);
    if (viewHolder == null)
    {
      bw.a("Could not create NativeViewHolder.");
      return;
    }
    if (response.getVideoAd() != null)
      this.videoMap.put(view, response.getVideoAd());
    populateConvertViewSubViews(view, viewHolder, response, this.mViewBinder);
    // 0 is View.VISIBLE; the view is shown only once its subviews are filled.
    view.setVisibility(0);
  }

  private void populateConvertViewSubViews(View view, dk viewHolder, NativeResponse response, ViewBinder binder)
  {
    update(view, binder, response);
    updateExtras(view, response, binder);
  }

  dk getOrCreateNativeViewHolder(View view, ViewBinder binder)
  {
    dk viewHolder = (dk)this.mViewHolderMap.get(view);
    if (viewHolder == null)
    {
      viewHolder = dk.a(view, binder);
      this.mViewHolderMap.put(view, viewHolder);
    }
    return viewHolder;
  }

  void update(View view, ViewBinder binder, NativeResponse response)
  {
    TextView titleView = (TextView)view.findViewById(binder.titleId);
    TextView textView = (TextView)view.findViewById(binder.textId);
    TextView callToActionView = (TextView)view.findViewById(binder.callToActionId);
    View mainImageView = view.findViewById(binder.mainImageId);
    ImageView iconImageView = (ImageView)view.findViewById(binder.iconImageId);
    addTextView(titleView, response.getTitle());
    addTextView(textView, response.getText());
    addTextView(callToActionView, response.getCallToAction());
    if ((mainImageView instanceof ImageView))
      response.loadMainImage((ImageView)mainImageView);
    MediaView mediaView = (MediaView)view.findViewById(binder.videoId);
    // instanceof is false for null, so a layout without the video id skips this block.
    if ((mediaView instanceof MediaView))
    {
      NativeVideoAd videoAd = response.getVideoAd();
      if (videoAd != null)
      {
        mediaView.setVideoAd(videoAd);
        mediaViewMap.put(view, new WeakReference<MediaView>(mediaView));
      }
    }
    response.loadIconImage(iconImageView);
  }

  void updateExtras(View view, NativeResponse response, ViewBinder binder)
  {
    Iterator iterator = binder.extras.keySet().iterator();
    while (iterator.hasNext())
    {
      String key = (String)iterator.next();
      View extraView = view.findViewById(((Integer)binder.extras.get(key)).intValue());
      Object extra = response.getExtra(key);
      if ((extraView instanceof ImageView))
      {
        ((ImageView)extraView).setImageDrawable(null);
        response.loadExtrasImage(key, (ImageView)extraView);
      }
      else if ((extraView instanceof TextView))
      {
        ((TextView)extraView).setText(null);
        // Only a String extra is shown; an Integer, say, leaves the view empty after the clear
        // above.
        if ((extra instanceof String))
          addTextView((TextView)extraView, (String)extra);
      }
      else
      {
        // A missing view fails both checks, so it is logged here too.
        bw.a("View bound to " + key + " should be an instance of TextView or ImageView.");
      }
    }
  }

  private void addTextView(TextView textView, String text)
  {
    if (textView == null)
    {
      bw.a("Attempted to add text (" + text + ") to null TextView.");
      return;
    }
    // Cleared before the null check, so null text leaves the view empty rather than showing the
    // previous ad's text.
    textView.setText(null);
    if (text == null)
    {
      bw.a("Attempted to set TextView contents to null.");
      return;
    }
    textView.setText(text);
  }
}
