/*
 * Shows one ad inside a RelativeLayout. Construction starts a background config fetch, and when
 * that finishes it starts an ad request. The first config of the first returned item then picks a
 * text, image-and-text or image layout and triggers the image and logo downloads. Show, click,
 * close and success events go through EventReportTask, and win notice URLs through WinNoticeTask.
 * Failed sends are kept in the "LOG" and "WINNOTICE" lists in PrefsStore. A repeating
 * RefreshTimerTask re-sends pending entries; it is scheduled while the view is attached, and only
 * if the config gave a positive interval.
 */
package com.obmevia.zmtappadsdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevia.zmtappadsdk.common.AdConfig2;
import com.obmevia.zmtappadsdk.common.AdCounter;
import com.obmevia.zmtappadsdk.common.AdResponse;
import com.obmevia.zmtappadsdk.common.DeviceUtils;
import com.obmevia.zmtappadsdk.common.LogItem;
import com.obmevia.zmtappadsdk.common.PrefsStore;
import com.obmevia.zmtappadsdk.common.WinNoticeItem;
import com.obmevia.zmtappadsdk.d.FileDownloadThread;
import com.obmevia.zmtappadsdk.d.FileUtils;
import com.obmevia.zmtappadsdk.d.IdGenerator;
import com.obmevia.zmtappadsdk.d.ResourceDownloader;
import com.obmevia.zmtappadsdk.listener.ZmtAdViewListener;
import com.obmevia.zmtappadsdk.request.AdApi;
import com.obmevia.zmtappadsdk.request.AdItem;
import com.obmevia.zmtappadsdk.request.AdResponseParser;
import com.obmevia.zmtappadsdk.request.ConfigParser;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZmtAdView extends AdBaseLayout {
	/**
	 * Passed unchanged into the config, ad and event requests.
	 */
	private int duration;
	private String adSlotId;
	private Context context;
	/**
	 * The default is replaced by the constructor argument before init copies it into PrefsStore.
	 */
	private boolean testMode = true;
	private ZmtAdViewListener listener;
	private String accessToken;

	private AdApi adRequester;
	// 广告数据
	private AdResponse adResponse;
	
	private PrefsStore adPrefs;
	private RefreshTimerTask refreshTask;
	private Timer refreshTimer;
	/**
	 * Retry interval in minutes from the latest config. Zero or less leaves no timer running.
	 * onAttachedToWindow reads it if the config arrived before the view was attached.
	 */
	private int refreshMinutes;
	// The stored LOG and WINNOTICE lists are shared by every ad unit, so all of them lock on
	// PrefsStore.class.
	private static final Object LOG_LOCK = PrefsStore.class;
	
    /**
     * Only ever set to true, and set just before each of the three notifyShow calls. So the show
     * report and win notices go out at most once per view instance.
     */
    private boolean shown = false;  //防止多次触发onAttachedToWindow函数
    
    private TextView titleView;   //广告标题View
    private TextView descView;	  //广告描述View
    private TextView closeButton;  //关闭按钮
    private ImageView adImageView;  //广告图片View	
    /**
     * Requested ad size, sent with every request. The test height == width * 3 / 20 also selects
     * the compact banner layout throughout this class.
     */
    private int width;
    private int height;
    
	/**
	 * Storing the arguments before init matters, because init passes them to PrefsStore and to the
	 * requests it starts.
	 */
	public ZmtAdView(Context context, String access_token, String adslot_id,
			final int duration, final int width, final int height, final boolean isTest) {
		super(context);
		this.testMode = isTest;
		this.context = context;
		this.accessToken = access_token;
		this.adSlotId = adslot_id;
		this.duration = duration;
		this.width = width;
		this.height = height;
		
		init();
	}
	
	/**
	 * Builds the child views without adding them; AdRequestTask later adds only those the creative
	 * type needs. The config request starts here, so network work begins at construction, before
	 * the view is attached anywhere.
	 */
	private void init() {
		this.adPrefs = PrefsStore.getInstance(context);
		this.adPrefs.setTestMode(testMode);
		this.adRequester = new AdApi();
		new ConfigTask().execute();
		this.setGravity(Gravity.CENTER);
		
		//关闭按钮
		closeButton = new TextView(context);
		closeButton.setBackgroundColor(Color.parseColor("#999999"));
		closeButton.setPadding(10, 10, 10, 10);
		RelativeLayout.LayoutParams lpsign = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lpsign.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lpsign.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lpsign.rightMargin = 10;
		lpsign.topMargin = 10;
		closeButton.setId(IdGenerator.nextId());
		closeButton.setLayoutParams(lpsign);		
		closeButton.setText("关闭");
		// Compact banner test with integer division. For width 640, 640 * 3 / 20 = 96, so height
		// 96 gets the smaller text sizes. Any other height, such as 100, gets the larger ones.
		if(height != width * 3 / 20) {
			closeButton.setTextSize(12);
		} else {
			closeButton.setTextSize(8);
		}

		//标题
		titleView = new TextView(context);
		RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lpTitle.addRule(RelativeLayout.CENTER_HORIZONTAL);
		if(height != width * 3 / 20) {
			// Only in the larger layout does the title sit under the close button. In the compact
			// one it stays at the top centre.
			lpTitle.addRule(RelativeLayout.BELOW, closeButton.getId());
		}
		lpTitle.topMargin = 10;
		titleView.setId(IdGenerator.nextId());
		titleView.setLayoutParams(lpTitle);
		if(height != width * 3 / 20) {
			titleView.setTextSize(18);
		} else {
			titleView.setTextSize(12);
		}
		titleView.setTextColor(Color.parseColor("#333333"));
		
		//描述
		descView = new TextView(context);
		descView.setId(IdGenerator.nextId());
		RelativeLayout.LayoutParams lpDesc = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lpDesc.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lpDesc.addRule(RelativeLayout.BELOW, titleView.getId());
		lpDesc.leftMargin = 30;
		lpDesc.topMargin = 10;
		descView.setLayoutParams(lpDesc);
		if(height != width * 3 / 20) {
			descView.setTextSize(14);
		} else {
			descView.setTextSize(10);
			// The compact description is cut to two lines ending in an ellipsis so it fits the
			// short banner.
			descView.setMaxLines(2);
			descView.setEllipsize(TextUtils.TruncateAt.END);
		}
		descView.setTextColor(Color.parseColor("#999999"));
		
		//广告图片
        adImageView = new ImageView(this.context);
        // These full-size params serve the image-only ad. The image-and-text branch replaces them
        // with fixed-size ones.
        RelativeLayout.LayoutParams glp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		adImageView.setLayoutParams(glp);
		adImageView.setId(IdGenerator.nextId());

        //广告文字logo
        iv_mob_adtext = new ImageView(this.context);
        // Fixed 50 by 26 badge at top left, later filled from the ad text URL. The 40 by 40 logo
        // below sits at bottom left and is filled from the logo URL.
        RelativeLayout.LayoutParams adtextlp = new RelativeLayout.LayoutParams(50, 26);
        adtextlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adtextlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adtextlp.leftMargin = 10;
        adtextlp.topMargin = 10;
        iv_mob_adtext.setLayoutParams(adtextlp);
        
        //广告logo
        iv_mob_adlogo = new ImageView(this.context);
        RelativeLayout.LayoutParams adlogolp = new RelativeLayout.LayoutParams(40, 40);
        adlogolp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adlogolp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adlogolp.leftMargin = 10;
        adlogolp.bottomMargin = 10;
        iv_mob_adlogo.setLayoutParams(adlogolp);
        iv_mob_adlogo.setPadding(0, 0, 0, 10);
        
        // Captured so the close listener hides the whole ad view, not just the button it is
        // attached to.
        final ZmtAdView adView = this;
        this.setOnClickListener(new OnClickListener() {

			// Reads only the first config of the first item. Interaction type 1 opens the click
			// URL. Type 2 launches the app if its package is installed and otherwise opens the
			// URL. Any other type does nothing and reports nothing. An empty materials list or a
			// null field is caught and only logged.
			public void onClick(View v) {
				try {
					
					if(adResponse != null) {
						AdItem aditem = adResponse.getMaterials().get(0);
						ArrayList<AdConfig2> adconfig2 = aditem.getMaterials();
						if(adconfig2.size() > 0) {
							AdConfig2 adconfig = adconfig2.get(0);
							int materialType = adconfig.getInteractionType();
							
							String deviceName = Build.MODEL;
							
							if(materialType == 1) {
								String text_url = adconfig.getClickUrl();
								
								// When the device model name contains "OPPO", the URL goes to
								// ZmtClickActivity in the "ad_url" extra instead of an ACTION_VIEW
								// intent.
								if(deviceName.contains("OPPO")) {
									Intent adIntent = new Intent();
					    			adIntent.setClass(context, ZmtClickActivity.class);
					    			adIntent.putExtra("ad_url", text_url);
					    			context.startActivity(adIntent);
								}
								else {
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(text_url));
									context.startActivity(intent);
								}
								
								// Given only the event type, sendEvent takes the ad key from the
								// current adResponse.
								new EventReportTask().execute(
										"click");
								
								if(listener != null) {
									listener.onZmtAdClick();
								}
							}
							else if(materialType == 2) {
								if(DeviceUtils.isPackageInstalled(context, adconfig.getAppPackage())) {
									doStartApplicationWithPackageName(context, adconfig.getAppPackage());
								} else {
									String text_url = adconfig.getClickUrl();
									
									if(deviceName.contains("OPPO")) {
										Intent adIntent = new Intent();
						    			adIntent.setClass(context, ZmtClickActivity.class);
						    			adIntent.putExtra("ad_url", text_url);
						    			context.startActivity(adIntent);
									}
									else {
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										intent.setData(Uri.parse(text_url));
										context.startActivity(intent);
									}
								}
								
								new EventReportTask().execute(
										"click");
								
								if(listener != null) {
									listener.onZmtAdClick();
								}
							}
						}
					}
				} catch(Exception ex) {
					Log.d("devuser", "e =" + ex);
				}
			}
        	
        });
        
        closeButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
	    		// Hiding happens on every tap. isClose is shared with onDetachedFromWindow, so
	    		// "close" is reported and onZmtAdDismissed called only once, whichever of the two
	    		// comes first.
	    		adView.setVisibility(GONE);
	    		if(!isClose) {
		    		new EventReportTask().execute(
		    				"close");
		    		
		    		if(listener != null) {
		    			listener.onZmtAdDismissed();
		    		}
		    		
		    		isClose = true;
	    		}
			}
        	
        });
        
	}
	
	
	/**
	 * 广告事件监听器
	 * 
	 * @param listener
	 */
	public void setZmtAdViewListener(ZmtAdViewListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Creates a timer only if a positive interval is already known and none is running. When the
	 * config arrives later, ConfigTask schedules the timer itself. For refreshMinutes 5, both the
	 * first delay and the period are 5 * 60 * 1000 = 300000 ms.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(refreshMinutes > 0 && refreshTimer == null) {
			refreshTimer = new Timer();
			refreshTask = new RefreshTimerTask();
			refreshTimer.schedule(refreshTask, refreshMinutes * 60 * 1000, refreshMinutes * 60 * 1000);
		}
		Log.d("ZmtAppAd", "onAttachedToWindow isShow =" + shown);
        // Reports the show here only if the ad was already parsed. Otherwise AdRequestTask reports
        // it once the ad is laid out.
        if (!shown && adResponse != null) {
            shown = true;
            notifyShow();
        }
	}

	/**
	 * 加载广告到所在的布局中
	 * @param rl_content 广告所在的布局
	 */
	public void loadZmtAd(RelativeLayout rl_content) {
		// If rl_content is already attached, addView can run onAttachedToWindow first and report
		// the show. The shown check below then stops a second report.
		rl_content.addView(this);	
        Log.d("ZmtAppAd", "loadZmtAd isShow =" + shown);
        if (!shown && adResponse != null) {
            shown = true;
            notifyShow();
        }
	}
	
    /**
     * Win notices go to every URL in the first config's tag list, one task each.
     */
    private void notifyShow() {
    	// The "show" event and onZmtAdShow happen before the material lookup, so they occur even
    	// when that lookup throws. Any exception while reading win notice URLs is swallowed.
    	new EventReportTask().execute(
				"show");
        if (listener != null) {
        	listener.onZmtAdShow();
        }
        
        if(adResponse != null) {
        	try {
				AdItem aditem = adResponse.getMaterials().get(0);
				ArrayList<AdConfig2> adconfig2 = aditem.getMaterials();
				if(adconfig2.size() > 0) {
					ArrayList<String> win_notice_urls = adconfig2.get(0).getWinNoticeUrls();
					for(int i = 0; i < win_notice_urls.size(); i++) {
						new WinNoticeTask().execute(
								win_notice_urls.get(i));
					}
				}
			}  catch(Exception ex) {
				
			}
        }
    }
	
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        if(!isClose) {
    		new EventReportTask().execute(
    				"close");
    		
    		if(listener != null) {
    			listener.onZmtAdDismissed();
    		}
    		
    		isClose = true;
        }
        
        if(refreshTask != null) {
        	refreshTask.cancel();
        }
        
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
	
	// 广告配置请求
	final class ConfigTask extends AsyncTask {
		protected void onPreExecute() {
		}

		protected Object doInBackground(Object[] params) {
			return fetchConfig();
		}

		protected void onPostExecute(Object result) {

			String adConfig = (String) result;
			
			ConfigParser configParser = new ConfigParser();

			AdCounter counter = configParser.parseConfig(adConfig);
			
            if(adPrefs == null) {
            	adPrefs = PrefsStore.getInstance(context);
            }
            
            // The counters go into PrefsStore so the cache trim below reads the values just
            // received.
            adPrefs.setRetryInterval(counter.getRetryInterval());
            adPrefs.setMaxSpace(counter.getMaxSpace());
            adPrefs.setSurplusFileNum(counter.getSurplusFileNum());
            // Kept so that a view attached after this point can schedule the timer in
            // onAttachedToWindow.
            refreshMinutes = counter.getRetryInterval();
            
            // A positive interval schedules one repeating retry task on a reused Timer while the
            // view is attached. The old task is cancelled first so only one is active. Otherwise
            // the timer is stopped.
            if(counter.getRetryInterval() > 0 && getWindowToken() != null) {
                if(refreshTimer == null) {
                    refreshTimer = new Timer();
                }
                
                if(refreshTask != null) {
                	refreshTask.cancel();
                }
                
                refreshTask = new RefreshTimerTask();
                
                // The interval is in minutes; a value of 2 gives a first run and a period of
                // 120000 ms.
                refreshTimer.schedule(refreshTask,
                		counter.getRetryInterval() * 60 * 1000,
                		counter.getRetryInterval() * 60 * 1000);
                
            } else {
                // Runs both for a non-positive interval and for a view not yet attached. In the
                // second case onAttachedToWindow builds a new timer later.
                if(refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
            }
            
            //每次广告配置请求的时候，去删除一下磁盘中的图片文件
            try {
            	// Trimming runs only when maxSpace is at least 10 and a cache path is set.
            	int maxspace = adPrefs.getMaxSpace();
            	int surplusfilenum = adPrefs.getSurplusFileNum();
            	if(maxspace >= 10 && path != null && !path.equals("")) {
            		long filesize = FileUtils.getDirectorySize(new File(path));
            		//将容量转化成字节
            		long spacesize = maxspace << 10 << 10;
            		if(filesize >= spacesize) {
            			// deleteFolderFile is given surplusFileNum once the directory size reaches
            			// the limit. Errors while measuring or deleting are ignored so the ad
            			// request below still starts.
            			deleteFolderFile(surplusfilenum, path, false);
            		}
            	}
            } catch(Exception ex) {
            	
            }
            
            //取完配置才去请求广告接口
			new AdRequestTask().execute();
		}

		/**
		 * Returns null on any exception; the last argument 0 is passed as is.
		 */
		private String fetchConfig() {
			String config = null;
			try {
				config = adRequester.getConfig(
						context, accessToken, adSlotId, duration, width, height, 0);
			} catch (Exception e) {
			}

			return config;
		}
	}	
	
	
	// 广告请求
	final class AdRequestTask extends AsyncTask {
		protected void onPreExecute() {
		}

		protected Object doInBackground(Object[] params) {
			return fetchAd();
		}

		protected void onPostExecute(Object result) {
			// Becomes true once the creative's views are added; the catch block below uses it to
			// tell layout failures from later ones.
			boolean laidOut = false;
			try {
				String adjson = (String) result;
	
				// A null body with a listener is reported with code 56 and nothing more is done.
				if (adjson == null && listener != null) {
					listener.onZmtAdFailed(56, "网络错误");
					return;
				}
	
				AdResponseParser adResponseParse = new AdResponseParser();
				// Replaces the shared ad, so clicks, show reports and events without a key use
				// this response from now on.
				adResponse = adResponseParse.parseAd(adjson);
	
				if (adResponse == null) {
					if (listener != null) {
						listener.onZmtAdFailed(201000, "暂无广告");
					}
					return;
				}
	
				if (adResponse.getStatus() == 201000 && listener != null) {
					listener.onZmtAdFailed(adResponse.getStatus(),
							"暂无广告");
					return;
				}
	
				// Only the first item and its first config are used. An empty item list throws
				// here, and the catch reports it as no ad.
				AdItem aditem = adResponse.getMaterials().get(0);
				ArrayList<AdConfig2> adconfg2 = aditem.getMaterials();
				if (adconfg2.size() > 0) {
					AdConfig2 adconfig = adconfg2.get(0);
					int materialType = adconfig.getCreativeType();
					
					// removeAllViews clears any earlier creative before views are reused.
					if (materialType == 1) {
						//文本广告
						removeAllViews();
	
						String text_title = adconfig.getAdTitle();
						
						String text_content = adconfig.getDescription();
						
						// With both title and description empty, failure is reported and no view
						// is added. With either present, the ad is ready at once because there is
						// nothing to download.
						if(TextUtils.isEmpty(text_title) && TextUtils.isEmpty(text_content)) {
							if (listener != null) {
								listener.onZmtAdFailed(201000, "暂无广告");
							}
							return;
						}
						
	        			titleView.setText(text_title);
	        			descView.setText(text_content);
	        			
	        			addView(closeButton);
	        			addView(titleView);
	        			addView(descView);	

	        			if(listener != null) {
	        				listener.onZmtAdReady();
	        			}	        			
					} else if(materialType == 3) {
						//图文广告
						removeAllViews();

						// Same emptiness check as the text ad, plus a first image URL is required.
						// Readiness is signalled by ImageLoadTask after the picture decodes.
						String text_title = adconfig.getAdTitle();
						
						String text_content = adconfig.getDescription();
						
						if(TextUtils.isEmpty(text_title) && TextUtils.isEmpty(text_content)) {
							if (listener != null) {
								listener.onZmtAdFailed(201000, "暂无广告");
							}
							return;
						}
						
	        			//图片广告
						ArrayList<String> pics = adconfig.getImageSrcs();
						String img_url = "";
						if(pics.size() > 0) {
							img_url = pics.get(0);
						}
						
	        			if(TextUtils.isEmpty(img_url)) {
	        				if (listener != null) {
	    						listener.onZmtAdFailed(201000, "暂无广告");
	    					}
	    					return;
	        			}
	        			
	        			addView(closeButton);
	        			
	        			// Compact layout gives a 50 by 50 image centred vertically. The larger
	        			// layout gives 90 by 90 under the close button with a top margin of 30.
	        			// The new params there drop the earlier topMargin of 10.
	        			RelativeLayout.LayoutParams glp = new RelativeLayout.LayoutParams(50, 50);
	        			glp.topMargin = 10;
	        			if(height != width * 3 / 20) {
		        			glp = new RelativeLayout.LayoutParams(90, 90);
		    				glp.addRule(RelativeLayout.BELOW, closeButton.getId());
		    				glp.topMargin = 30;
	        			}
	    				glp.addRule(RelativeLayout.CENTER_VERTICAL);
	    				glp.leftMargin = 30;
	    				glp.rightMargin = 30;
	    				adImageView.setLayoutParams(glp);
	    				adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    				addView(adImageView);

	    				// New params replace the centred ones from init, so the title sits right
	    				// of the image.
	    				RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    				lpTitle.addRule(RelativeLayout.RIGHT_OF, adImageView.getId());
	    				if(height != width * 3 / 20) {
		    				lpTitle.addRule(RelativeLayout.BELOW, closeButton.getId());
	    				}

	    				lpTitle.topMargin = 10;
	    				titleView.setLayoutParams(lpTitle);
	    				if(height != width * 3 / 20) {
		    				titleView.setTextSize(18);
	    				} else {
		    				titleView.setTextSize(12);
	    				}
						titleView.setTextColor(Color.parseColor("#333333"));
	        			String img_title = adconfig.getAdTitle();
	        			titleView.setText(img_title);
	        			addView(titleView);
	        			
	        			descView.setId(IdGenerator.nextId());
	        			RelativeLayout.LayoutParams lpDesc = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        			lpDesc.addRule(RelativeLayout.RIGHT_OF, adImageView.getId());
	        			lpDesc.addRule(RelativeLayout.BELOW, titleView.getId());
	        			lpDesc.topMargin = 10;
	        			descView.setLayoutParams(lpDesc);
	        			if(height != width * 3 / 20) {
		        			descView.setTextSize(14);
	        			} else {
	    					descView.setTextSize(10);
	    				}						
						descView.setTextColor(Color.parseColor("#999999"));
	        			String img_content = adconfig.getDescription();
	        			descView.setText(img_content);
	        			addView(descView);
	        			
	    				// The task reads adResponse again on its background thread to find the
	    				// same first image URL.
	    				new ImageLoadTask().execute();
	    				
					} else { 
	        			//图片广告
						removeAllViews();
		        		
						ArrayList<String> pics = adconfig.getImageSrcs();
						String img_url = "";
						if(pics.size() > 0) {
							img_url = pics.get(0);
						}
						
	        			if(TextUtils.isEmpty(img_url)) {
	        				if (listener != null) {
	    						listener.onZmtAdFailed(201000, "暂无广告");
	    					}
	    					return;
	        			}

	        			addView(adImageView);
	        			
	        			
	            		// Added after the image so the close button is drawn on top of it.
	            		addView(closeButton);
	            		
	    				new ImageLoadTask().execute();
					}
					
					// Set before the logo downloads, so a bad logo or text URL below is not
					// reported as an ad failure.
					laidOut = true;
					addView(iv_mob_adlogo);
					addView(iv_mob_adtext);
		
					// The file name is the part after the last '/', for example "logo.png" from
					// ".../a/logo.png". It is saved under path.
					String mob_imgurl = adResponse.getAdLogoUrl();
					String contents[] = mob_imgurl.split("/");
					if (contents.length > 0) {
						fileName = contents[contents.length - 1];
					}
					// count and threads are changed per download; threads is changed only while
					// holding lock.
					count++;
					lock.lock();
					threads.add(new FileDownloadThread(new URL(mob_imgurl),
							path, fileName, myHandler));
					lock.unlock();
		
					String mob_adtext = adResponse.getAdTextUrl();
					Log.d("ZmtAppAd", "mob_adtext =" + mob_adtext);
					String txtcontents[] = mob_adtext.split("/");
					if (txtcontents.length > 0) {
						txtfileName = txtcontents[txtcontents.length - 1];
					}
					count++;
					lock.lock();
					threads.add(new FileDownloadThread(new URL(mob_adtext),
							path, txtfileName, myHandler));
					lock.unlock();
		
					lock.lock();
					// Message 1 is sent to myHandler only when threads has reached
					// threadFinishedCount, checked under the same lock.
					if (threads.size() >= threadFinishedCount) {
						Message msg = new Message();
						msg.what = 1;
						myHandler.sendMessage(msg);// 通知消息
					}
					lock.unlock();
					// 广告加载完成后才上报曝光（已在窗口中时）
					if (!shown && getParent() != null) {
						shown = true;
						notifyShow();
					}
				}
			} catch(Exception ex) {
				// Only an exception before the ad is laid out is a failure; a later one, such as
				// a malformed logo URL, fires no further callback.
				if (!laidOut && listener != null) {
					listener.onZmtAdFailed(201000, "暂无广告");
				}
			}
		}

		/**
		 * Any exception is logged and gives null, which onPostExecute reports as code 56.
		 */
		private String fetchAd() {
			String ad = null;
			try {
				ad = adRequester.getAd(
						context, accessToken, adSlotId, duration, width, height);
			} catch (Exception e) {
				Log.d("ZmtAppAd", "e GetAdTask =" + e);
			}
			
			return ad;
		}
	}
	
	/**
	 * Downloads the first image of the first config into path, then decodes it on the main thread.
	 * Each failure path reports code 201001. Success sets the bitmap and calls onZmtAdReady.
	 */
	final class ImageLoadTask extends AsyncTask {
		protected void onPreExecute() {
		}

		protected Object doInBackground(Object[] params) {
			return downloadImage();
		}

		protected void onPostExecute(Object result) {
			try {
				String img_path = (String) result;
				// A null or empty path means the download step failed or there was no ad.
				if(img_path != null && !img_path.equals("")) {
					try {
						Bitmap bitmap = BitmapFactory.decodeFile(img_path);
						if(bitmap == null) {
							if(listener != null) {
								listener.onZmtAdFailed(201001, "下载失败");
							}
							return;
						}
						adImageView.setImageBitmap(bitmap);

						if(listener != null) {
							listener.onZmtAdReady();
						}	        			
					} catch(Exception ex) {
						if(listener != null) {
							listener.onZmtAdFailed(201001, "下载失败");
						}
					}					
				} else {	        				
    				if(listener != null) {
    					listener.onZmtAdFailed(201001, "下载失败");
    				}
				}
			}  catch(Exception ex) {
				if(listener != null) {
					listener.onZmtAdFailed(201001, "下载失败");
				}
			}
		}
		
		private String downloadImage() {
			String img_path = null;
			try {
				if(adResponse == null) {
					return null;
				}
				
				AdItem aditem = adResponse.getMaterials().get(0);
				ArrayList<AdConfig2> adconfg2 = aditem.getMaterials();
				
				String image_url = "";
				if(adconfg2.size() > 0) {
					AdConfig2 adconfig = adconfg2.get(0);
					
					ArrayList<String> pics = adconfig.getImageSrcs();
					if(pics.size() > 0) {
						image_url = pics.get(0);
					}
	    		}

        		// Set before the download so any downloader failure returns "" rather than null.
        		// onPostExecute treats both alike.
        		img_path = "";
				// An empty URL still gives a one-element array here, so fileName becomes "" rather
				// than an index error.
				String contents[] = image_url.split("/");
				String fileName = "";
				if(contents.length > 0) {
					fileName = contents[contents.length - 1];
				}
				
				try {		
					ResourceDownloader resourceDownloader = new ResourceDownloader();
					img_path = resourceDownloader.fetchToFile(image_url, path, fileName);
				} catch(Exception ex) {
					
				}
			}  catch(Exception ex) {
				
			}
			
			return img_path;
		}
	}
	
	/**
	 * params[0] is the event type and the optional params[1] an ad key. The result is not used.
	 */
	final class EventReportTask extends AsyncTask {
		protected void onPreExecute() {
		}

		protected Object doInBackground(Object[] params) {
			return sendEvent(params);
		}

		protected void onPostExecute(Object result) {
		}
		
		
		/**
		 * Any send failure queues a LogItem keyed by the first material's id and the event type,
		 * for the refresh task to retry. An existing entry with the same key and type is reset,
		 * not duplicated. A successful send marks that entry complete, so the refresh task drops it.
		 */
		private String sendEvent(Object... params) {
			String ad = null;
			String adKey = null;
			try {
				// Retries from the timer pass their stored key, so they do not depend on
				// adResponse, which may by then hold a different ad.
				adKey = params.length > 1 ? (String)params[1] : adResponse.getMaterials().get(0).getAdKey();
				ad = adRequester.sendUserLog(
						context, accessToken, adSlotId, duration, width, height, adKey, (String)params[0], 0);
				
				// Load, change and save happen inside one lock so parallel tasks and the timer do
				// not overwrite each other's list.
				synchronized(LOG_LOCK) {
				List<LogItem> logItems = DeviceUtils.loadLogItems(adPrefs, "LOG");
				for(int i = 0; i < logItems.size(); i++) {
					// Only the first matching entry is marked. A first-time success with no stored
					// entry saves the list unchanged.
					if(logItems.get(i).getAdKey().equals(adKey) && logItems.get(i).getLogType().equals((String)params[0])) {
						logItems.get(i).setComplete(true);
						logItems.get(i).setLoading(false);
						break;
					}
				}
				DeviceUtils.saveLogItems(adPrefs, "LOG", logItems);
				}
			} catch (Exception e) {
				try {
					// adKey is still null if reading the key itself threw. It is read again here,
					// and if that also throws nothing is stored.
					if(adKey == null) {
						adKey = adResponse.getMaterials().get(0).getAdKey();
					}
					synchronized(LOG_LOCK) {
					List<LogItem> logItems = DeviceUtils.loadLogItems(adPrefs, "LOG");
					boolean contains = false;
					
					for(int i = 0; i < logItems.size(); i++) {
						if(logItems.get(i).getAdKey().equals(adKey)) {
							if(logItems.get(i).getLogType().equals((String)params[0])) {
								logItems.get(i).setComplete(false);
								logItems.get(i).setLoading(false);
								contains = true;
								break;
							}
						}
					}

					if(!contains) {
						try {
							LogItem loginfo = new LogItem();
							loginfo.setComplete(false);
							loginfo.setAdKey(adKey);
							loginfo.setLogType((String)params[0]);
							loginfo.setLoading(false);
							
							logItems.add(loginfo);
						} catch(Exception ex) {
							
						}
					}
					
					DeviceUtils.saveLogItems(adPrefs, "LOG", logItems);
					}
				} catch(Exception ex) {
					
				}
			}

			return ad;
		}
	}

	/**
	 * Posts one win notice URL. A non-empty response triggers a "success" event. A failed post
	 * stores or resets an entry keyed by the URL for the timer.
	 */
	final class WinNoticeTask extends AsyncTask {
		protected void onPreExecute() {
		}

		protected Object doInBackground(Object[] params) {
			return sendWinNotice(params);
		}

		protected void onPostExecute(Object result) {
			String winnotice_backresult = (String) result;
			if (winnotice_backresult != null && !winnotice_backresult.equals("")) {
				new EventReportTask().execute(
						"success");
			}
		}
		
		
		private String sendWinNotice(Object... params) {
			String winnotice_backresult = null;
			try {
				// The stored entry for this URL is marked complete only after post returns without
				// an exception.
				winnotice_backresult = adRequester.post((String)params[0]);		
				
            	
                if(adPrefs == null) {
                	adPrefs = PrefsStore.getInstance(context);
                }
                				
				synchronized(LOG_LOCK) {
				List<WinNoticeItem> winnoticeItems = DeviceUtils.loadWinNoticeItems(adPrefs, "WINNOTICE");
				
				for(int i = 0; i < winnoticeItems.size(); i++) {
					String temp_url = winnoticeItems.get(i).getWinNoticeUrl();				
					if(temp_url.equals((String)params[0])) {
						winnoticeItems.get(i).setComplete(true);
						winnoticeItems.get(i).setLoading(false);
						break;
					}
				}
				
				DeviceUtils.saveWinNoticeItems(adPrefs, "WINNOTICE", winnoticeItems);
				}
			} catch (Exception e) {
				synchronized(LOG_LOCK) {
				List<WinNoticeItem> winnoticeItems = DeviceUtils.loadWinNoticeItems(adPrefs, "WINNOTICE");
				
				boolean contains = false;
				for(int i = 0; i < winnoticeItems.size(); i++) {
					String temp_url = winnoticeItems.get(i).getWinNoticeUrl();				
					if(temp_url.equals((String)params[0])) {
						winnoticeItems.get(i).setComplete(false);
						winnoticeItems.get(i).setLoading(false);
						contains = true;
						break;
					}
				}
				
				if(!contains) {
					WinNoticeItem loginfo = new WinNoticeItem();
					loginfo.setComplete(false);
					loginfo.setWinNoticeUrl((String)params[0]);
					loginfo.setLoading(false);
					
					winnoticeItems.add(loginfo);
				}
				
				DeviceUtils.saveWinNoticeItems(adPrefs, "WINNOTICE", winnoticeItems);
				}
				// Clearing the result means onPostExecute sends no "success" event for a notice
				// that failed.
				winnotice_backresult = null;
			}

			return winnotice_backresult;
		}
	}
	
	/**
	 * 执行定时循环的task
	 */
	final class RefreshTimerTask extends TimerTask {
		private ZmtAdView adView;
		
		RefreshTimerTask() {
			// Holds the outer view so its preferences and context can be reached from the timer
			// thread.
			adView = ZmtAdView.this;
		}
		
		public final void run() {
			try {
				//先去处理log日志
        		Log.d("ZmtAppAd", "MyTimerTask");
				
        		if(adView.adPrefs == null) {
                	adView.adPrefs = PrefsStore.getInstance(adView.context);
                }
                
				List<LogItem> temp_logItems = new ArrayList<LogItem>();
				synchronized(LOG_LOCK) {
				List<LogItem> logItems = DeviceUtils.loadLogItems(adView.adPrefs, "LOG");
				
				for(int i = 0; i < logItems.size(); i++) {
					LogItem item = logItems.get(i);
					if(!item.getComplete()) {
						temp_logItems.add(item);
					}
				}
				
				DeviceUtils.saveLogItems(adView.adPrefs, "LOG", temp_logItems);
				}
				
				for(LogItem logItem : temp_logItems) {
            		if(!logItem.getComplete()) {
            			if(logItem.getLoading()) {
            				// A pending log entry already marked loading ends the whole run, so no
            				// win notices are retried in that run. In the win notice loop below,
            				// such an entry stops only that loop.
            				return;
            			}
            			
            			// The loading flag is set on this run's copy, after the list was saved.
            			logItem.setLoading(true);
                		
                		new EventReportTask().execute(
                				logItem.getLogType(), logItem.getAdKey());
                	}
				}
				
				//再去处理winnotice日志
				List<WinNoticeItem> temp_winNoticeItems = new ArrayList<WinNoticeItem>();
				synchronized(LOG_LOCK) {
				List<WinNoticeItem> winNoticeItems = DeviceUtils.loadWinNoticeItems(adView.adPrefs, "WINNOTICE");
				
				for(int i = 0; i < winNoticeItems.size(); i++) {
					WinNoticeItem item = winNoticeItems.get(i);
					if(!item.getComplete()) {
						temp_winNoticeItems.add(item);
					}
				}
				
				DeviceUtils.saveWinNoticeItems(adView.adPrefs, "WINNOTICE", temp_winNoticeItems);
				}
				
				for(WinNoticeItem winnoticeItem : temp_winNoticeItems) {
            		if(!winnoticeItem.getComplete()) {
            			if(winnoticeItem.getLoading()) {
            				break;
            			}
            			
            			winnoticeItem.setLoading(true);
                		
                		new WinNoticeTask().execute(
                				winnoticeItem.getWinNoticeUrl());
                	}
				}
			} catch(Exception ex) {
				
			}
		}
	}
}
