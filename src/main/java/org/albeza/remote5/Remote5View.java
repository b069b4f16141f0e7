/*
 * Hosts one app page in a WebView and links it to the host activity in both directions. Until the
 * first page finishes loading, commandJS queues JavaScript. onPageFinished then runs the queue,
 * starts the page bridge, reports REMOTE5 meta tags, sends start and resume state events, plays an
 * optional slide-in and shows the view. The page talks back by navigating to "meteor:" URLs, which
 * shouldOverrideUrlLoading turns into orientation requests or the back-key flag. closeView removes
 * and destroys the view, either at once or after a slide-out finishes in onAnimationEnd.
 */
package org.albeza.remote5;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import org.json.JSONObject;

public class Remote5View extends WebView implements Animation.AnimationListener{

	// Main remote5 Activity
	Remote5AppCompatActivity rt5_activity;
	protected Remote5AppCompatActivity getActivity(){
		return rt5_activity; 
	}
	// ViewType
	public enum ViewType { Null, Main, Extra, Sub};
	/**
	 * Chooses whether finished page loads are reported to the activity; only Main and Extra are.
	 */
	private ViewType view_type;
	public ViewType getViewType(){
		return view_type; 
	}
	// ViewAnimation
	static public class ViewAnimation {
		public String type;
		public int duration;
		public ViewAnimation(String type,int duration){
			this.type=type; this.duration=duration; 
		}
	}
	/**
	 * May be null for no animation; only the type "slide" has any effect, on both opening and
	 * closing.
	 */
	private ViewAnimation view_animation;

	// Parent group to remove this view from once the close animation ends
	ViewGroup _viewGroup;

	// Commands queued until the first page has finished loading
	private Queue<String> sys_cmds;

	// Whether the page handles the back key itself
	protected boolean useEvtKeyBack;

	/**
	 * The queue is created before settingDefault runs, so commands issued before the first load
	 * are kept rather than run against an empty page.
	 */
	public Remote5View(Remote5AppCompatActivity activity,ViewType type,ViewAnimation animation){
		super(activity);
		rt5_activity = activity;
		view_type = type;
		view_animation = animation;
		sys_cmds = new LinkedList<String>();
		settingDefault();
	}

	@SuppressWarnings("deprecation")
	protected void settingDefault(){

		// The view stays hidden until onPageFinished makes it visible, so a half-loaded page is
		// never shown.
		setVisibility(View.INVISIBLE);
        setClickable(false);

		setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView v,String url) {
				Log.i("RT5:GUI","new page is starting");
				// Reset on every load, so each new page must opt in again with a keyBack event.
				useEvtKeyBack = false;
				// The queue exists only until the first page finishes; after it is run in order it
				// is set to null, and from then on commandJS runs commands directly.
				if ( sys_cmds != null ) {
					String st;
					while ( (st = sys_cmds.poll()) != null ) {
						loadUrl("javascript:" + st  + ";");
					}
					sys_cmds = null;
				}
				// Issued before the other commands, since they all call into window.meteor.
				commandJS("window.meteor.w2a.start(" + 0 + ");"); // start with event id=0
				String st;
				// Script that passes the content of each meta tag named REMOTE5 (any letter case)
				// to the page bridge as a 'meta' call.
				st = "(function(){";
				st += "var ms = document.getElementsByTagName('meta');";
				st += "for ( var i in ms ) {";
				st += "if ( ms[i].name == null || ms[i].name.toUpperCase() != 'REMOTE5' ) continue;";
				st += "window.meteor.w2a.call('meta',ms[i].content)";
				st += "}";
				st += "})();";
				commandJS(st);
				commandJS("window.meteor.evt.event(\"state\",{state:\"start\"});");
				Resources r=getContext().getResources();
				// Language and country joined by an underscore, for example "en_US".
				String locale = r.getConfiguration().locale.getLanguage() + "_" + r.getConfiguration().locale.getCountry();
				// Device density times the activity's scale factor, for example 2.0 × 1.5 gives
				// 3.0.
				float density=r.getDisplayMetrics().density*rt5_activity.scaleScreenDencity();
				commandJS(
					"window.meteor.evt.event(\"state\",{" +
					"state:\"resume\"" +
					",locale:\"" + locale + "\"" +
					",screen_density:" + density +
					"});"
				);
				Remote5View t = (Remote5View)v;
				if ( t.view_animation != null ) {
					ViewAnimation d = t.view_animation;
					if ( "slide".compareTo(d.type) == 0 ) {
						TranslateAnimation t2;
						// Starts one full view width to the right and ends in place; fill-after
						// keeps the final position.
						t2 = new TranslateAnimation(t.getWidth(),0,0,0);
						t2.setDuration(d.duration);
						t2.setFillAfter(true);
						t.startAnimation(t2);
					}
				}
				if ( view_type == ViewType.Main || view_type == ViewType.Extra ) {
					rt5_activity.onNewPage(url); 
				}
				v.setBackgroundColor(getActivity().colorNativeGUI());
				v.setVisibility(View.VISIBLE);

			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The activity gets first refusal; returning true cancels the navigation.
				if ( rt5_activity.overrideUrlLoading(url) ) return true;
				final String prefix = "meteor:"; 
				// Non-meteor URLs return false, so the WebView loads them normally.
				if ( url.indexOf(prefix,0) != 0 ) return false;
				String eventd_full = url.substring(prefix.length()); 
				{
					final String subprf = "meta:"; 
					if ( eventd_full.indexOf(subprf,0) == 0 ) {
						String meta_content = eventd_full.substring(subprf.length()); 
						// For example "meteor:meta:screen-orientation=landscape" yields the value
						// "landscape" and a landscape request. Values are matched by prefix, and
						// an unrecognised value leaves the orientation unchanged but is still
						// logged.
						final String adr = "screen-orientation="; 
						int adi = meta_content.indexOf(adr,0); 
						if ( adi >= 0 ) {
							String value = meta_content.substring(adi+adr.length()).toLowerCase(Locale.ENGLISH);
							// Strips one leading space and one trailing space, pipe or double
							// quote.
							value = value.replaceAll("^[ ]|[ |\"]$", "");
							if ( value.indexOf("user",0) == 0 ) {
								rt5_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
							} else
							if ( value.indexOf("auto",0) == 0 ) {
								rt5_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							} else
							if ( value.indexOf("portrait",0) == 0 ) {
								rt5_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							} else
							if ( value.indexOf("landscape",0) == 0 ) {
								rt5_activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							}
							Log.i("RT5:GUI", adr + value);
						}else{
							Log.w("RT5:GUI", meta_content);
						}
						// Meta URLs are always consumed, whether or not they held an orientation.
						return true; 
					}
				}
				final String event_full = "event:";
				if ( eventd_full.indexOf(event_full,0) == 0 ) {
					// For example "meteor:event:{"type":"keyBack","use":true}" sets useEvtKeyBack
					// to true. Malformed JSON or missing keys leave the flag unchanged.
					String json_strings= eventd_full.substring(event_full.length());
					try{
						JSONObject json = new JSONObject(json_strings);
						String evttype = json.getString("type");
						if(evttype.equalsIgnoreCase("keyBack")) {
							boolean b = json.getBoolean("use");
							Remote5View.this.useEvtKeyBack = b;
							Log.i("RT5:", "keyBack="  + useEvtKeyBack);
						}
					}catch (Exception e){
					}
					return true; 
				}
				// Any other meteor: URL is logged and consumed, so the WebView never tries to load
				// it.
				Log.w("RT5:GUI", "unknown: " + eventd_full);
				return true; 
			}
	    });


		// javascript
		WebSettings ws = getSettings();
		ws.setSavePassword(false);
		ws.setSaveFormData(false);
		// Needed for the javascript: URLs that commandJS loads and for the page bridge.
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false);
		ws.setAppCacheEnabled(false);
		ws.setAllowUniversalAccessFromFileURLs(true);

        this.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                // The dialog cannot be dismissed, so the OK button is the only way to confirm the
                // JsResult and resume the page's script.
                new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	result.confirm();
                   }
                })
                .setCancelable(false)
                .create()
                .show();
                return true;
            }
            
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
            {
                // OK confirms and Cancel cancels the result; because the dialog cannot be
                // dismissed, one of the two is always chosen.
                new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	result.confirm();
                   }
                })
                .setNegativeButton(android.R.string.cancel,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	result.cancel();
                   }
                })
                .setCancelable(false)
                .create()
                .show();
                return true;
            }
            
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
            	// Returning true marks console messages as handled, so the WebView does not log
            	// them itself.
            	return true;
            }
        });

	}

	/**
	 * With a slide animation, the group is remembered and removal happens in onAnimationEnd;
	 * otherwise the view is removed and destroyed immediately. Do not use the view after calling
	 * this.
	 */
	public void closeView(ViewGroup v){
		if ( view_animation != null ) {
			ViewAnimation d = view_animation;
			if ( "slide".compareTo(d.type) == 0 ) {
				_viewGroup = v;
				// Moves from its current position to one full width to the right.
				TranslateAnimation t2 = new TranslateAnimation(0,getWidth(),0,0);
				t2.setDuration(d.duration);
				t2.setFillAfter(true);
				t2.setAnimationListener(this);
				this.startAnimation(t2);
				return;
			}
		}
		v.removeView(this);
		this.destroy();
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// _viewGroup is set only in closeView's slide path, the only place this listener is
		// attached.
		_viewGroup.removeView(this);
		this.destroy();
	}


	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Takes a JavaScript statement and loads it as a javascript: URL with a trailing semicolon;
	 * before the first load finishes, it is queued instead.
	 */
	public void commandJS(String o){
		if ( sys_cmds != null ) {
			sys_cmds.add(o);
		} else {
			loadUrl("javascript:" + o  + ";");
		}
	}

	/**
	 * For the back key, the page handles it if it opted in, otherwise the WebView's history goes
	 * back; false leaves the key to the caller.
	 */
	public boolean rt5_onKeyDown(int keyCode, android.view.KeyEvent event){
		if ( keyCode == KeyEvent.KEYCODE_BACK ){
			Log.i("RT5:back","useEvtKeyBack:" + useEvtKeyBack);
			if ( useEvtKeyBack ) {
				commandJS("window.meteor.evt.event(\"keyBack\");");
				return true;
			}
			if ( canGoBack() ) {
				goBack();
				return true;
			}
		}
		return false;
	}

	/**
	 * Handles no messages; it always returns false.
	 */
	public boolean handleMessage(Message msg) {
		return false;
	}

	//
	// Native view scrolling is disabled
	@Override 
	public boolean overScrollBy ( 
		int deltaX, int deltaY,
		int scrollX, int scrollY,
		int scrollRangeX, int scrollRangeY,
		int maxOverScrollX,	int maxOverScrollY,
		boolean isTouchEvent ){
        // Together with the empty scrollTo and computeScroll overrides, this ignores scroll and
        // over-scroll requests, so the native view does not move.
        return false;
    }
	
	@Override 
	public void scrollTo(int scrollX, int scrollY) {
	 }
	
	@Override 
	public void computeScroll() {
	}

}
