/*
 * Hosts a stack of Remote5View pages inside one full-screen RelativeLayout and bridges them to
 * native code. onCreate loads either the main page from urlNativeGUI or a page path passed in the
 * intent, and relative paths are resolved against path_root. Page requests to jump, open or close
 * a sub view, or report a command result are queued on mHandler and carried out in handleMessage.
 * Lifecycle callbacks are sent to the current page as JavaScript state events and then forwarded
 * to every registered Remote5Library. Those libraries also receive meteor: commands from
 * overrideUrlLoading.
 */
package org.albeza.remote5;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class Remote5AppCompatActivity extends AppCompatActivity implements Handler.Callback {

    //////////////////////////////////////////////////////////////////////
    // static field

    private static String path_root_current = "";

    //////////////////////////////////////////////////////////////////////
    // field

    private RelativeLayout rt5_layout = null;

    /**
     * Views hidden under sub views, oldest first; the last element becomes current again when a
     * sub view closes.
     */
    protected List<Remote5View> rt_view_stack = new ArrayList<Remote5View>();
    /**
     * The page on top; null before onCreate and after onDestroy.
     */
    protected Remote5View rt5_view = null;

    /**
     * Libraries receive lifecycle events, page URLs, activity results and meteor: commands in the
     * order they were added with Remote5addLibrary.
     */
    private List<Remote5Library> rt5_libraries = new ArrayList<Remote5Library>();

    //////////////////////////////////////////////////////////////////////
    // state

    private boolean rt5_started = false;
    /**
     * Together with rt5_started this follows onStart/onStop and onResume/onPause, and
     * getActivityLifecycleState reads both.
     */
    private boolean rt5_resumed = false;

    //////////////////////////////////////////////////////////////////////
    // AppCompatActivity life cycle

    protected void onCreate(Bundle savedInstanceState) {
        //////////////////////////////////////////////////////

        String url = null;

        super.onCreate(savedInstanceState);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        rt5_layout = new RelativeLayout(this);
        rt5_layout.setLayoutParams(params);

        setContentView(rt5_layout);
        rt5_layout.removeAllViews();

        //////////////////////////////////////////////////////
        // intent parameter

        Intent intent = getIntent();

        // No path extra means this activity is the entry point and shows the Main page; a path
        // extra, as written by Remote5newView, shows an Extra page.
        String uri_in = intent.getStringExtra("path");
        if (uri_in == null) {
            rt5_view = newRemote5View(Remote5View.ViewType.Main, null);
            url = urlNativeGUI();
            // Keeps everything up to and including the last slash, so a URL ending in
            // dir/index.html gives a root ending in dir/. With no slash at all the root is empty.
            path_root = url.substring(0, url.lastIndexOf('/') + 1);

        } else {
            String animationType = intent.getStringExtra("animation_type");
            int animationDuration = intent.getIntExtra("animation_duration", 0);

            Remote5View.ViewAnimation from = null;
            if (animationType != null) {
                from = new Remote5View.ViewAnimation(animationType, animationDuration);
            }

            rt5_view = newRemote5View(Remote5View.ViewType.Extra, from);

            // Remote5newView writes this extra even when it is null. In that case the root of the
            // most recently created or resumed activity is used.
            path_root = intent.getStringExtra("path_root");
            if (path_root == null) {
                path_root = path_root_current;
            }

            url = path_root + uri_in;
        }

        // path_root_current is static and shared by every instance, so a later Extra activity
        // opened without a root inherits this one.
        path_root_current = path_root;

        rt5_layout.addView(rt5_view);
        rt5_view.loadUrl(url);
    }

    /**
     * A library only sees events raised after it is added, and nothing in this class removes it.
     */
    protected void Remote5addLibrary(Remote5Library library) {
        rt5_libraries.add(library);
    }

    // call an other Activity
    public static void Remote5newView(Activity activity, Class<?> cls, String uri) {
        // Passes no root, so the new activity falls back to path_root_current, and no animation.
        Remote5newView(activity, cls, uri, null, null);
    }

    public static void Remote5newView(Activity activity, Class<?> cls, String uri,
                                      String path_root, Remote5View.ViewAnimation from) {
        // These are the extras onCreate reads: path, path_root and, only when from is given, the
        // animation type and duration (duration reads as 0 if absent).
        Intent intent = new Intent(activity, cls);
        intent.putExtra("path", uri);
        intent.putExtra("path_root", path_root);
        if (from != null) {
            intent.putExtra("animation_type", from.type);
            intent.putExtra("animation_duration", from.duration);
        }

        activity.startActivity(intent);
    }

    /**
     * Codes handled in handleMessage. rt5_view.handleMessage sees every message first, so a code
     * the view claims never reaches the switch there.
     */
    public static final int HANDLER_WHAT_CONTAINER_VIEW_JUMP = 101;
    public static final int HANDLER_WHAT_CONTAINER_VIEW_ADDSUB = 102;
    public static final int HANDLER_WHAT_CONTAINER_VIEW_CLOSESUB = 103;

    public static final int HANDLER_WHAT_CONTAINER_COMMAND_NOTIFY = 105;

    public void Remote5jumpView(String uri) {
        // Like the next three methods, this only queues a message; the work runs later in
        // handleMessage on the thread of the Looper mHandler was built with.
        Message msg = mHandler.obtainMessage();
        msg.what = Remote5AppCompatActivity.HANDLER_WHAT_CONTAINER_VIEW_JUMP;
        msg.obj = uri;
        mHandler.sendMessage(msg);
    }

    public void Remote5addSubView(String uri, Remote5View.ViewAnimation from) {
        Message msg = mHandler.obtainMessage();

        msg.what = Remote5AppCompatActivity.HANDLER_WHAT_CONTAINER_VIEW_ADDSUB;
        // Packs uri and animation into one array, which handleMessage unpacks by position.
        msg.obj = new Object[]{uri, from};
        mHandler.sendMessage(msg);
    }

    public void Remote5closeSubView() {
        Message msg = mHandler.obtainMessage();

        msg.what = Remote5AppCompatActivity.HANDLER_WHAT_CONTAINER_VIEW_CLOSESUB;
        mHandler.sendMessage(msg);
    }

    public void notifyOfCommand(int idCommand, String state) {
        // An id of 0 means no caller is waiting for a result, so nothing is sent.
        if (idCommand == 0) return;

        Message msg = mHandler.obtainMessage();

        msg.what = Remote5AppCompatActivity.HANDLER_WHAT_CONTAINER_COMMAND_NOTIFY;
        msg.obj = state;
        msg.arg1 = idCommand;
        mHandler.sendMessage(msg);
    }

    //////////////////////////////////////////////////////

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        // Posts any code; one that neither rt5_view nor the switch in handleMessage handles is
        // dropped, and handleMessage returns false.
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    //////////////////////////////////////////////////////

    /* protected */ protected Handler mHandler = new Handler(this);

    //////////////////////////////////////////////////////

    public Lifecycle.State getActivityLifecycleState() {
        // Derived only from the two flags: before onStart or after onStop this reports CREATED,
        // never DESTROYED.
        if (!rt5_started) return Lifecycle.State.CREATED;
        if (rt5_resumed) return Lifecycle.State.RESUMED;

        return Lifecycle.State.STARTED;
    }

    //////////////////////////////////////////////////////
    // URL

    private String path_root = "";

    /**
     * Called in onCreate only for the Main page; its directory becomes path_root for every
     * relative uri loaded later.
     */
    public abstract String urlNativeGUI();

    /**
     * Main, Extra and Sub pages are all built here, each filling the layout with the
     * colorNativeGUI background.
     */
    protected Remote5View newRemote5View(Remote5View.ViewType viewType, Remote5View.ViewAnimation from) {
        Remote5View view;

        view = new Remote5View(this, viewType, from);
        view.setBackgroundColor(colorNativeGUI());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);

        return view;
    }


    //////////////////////////////////////////////////////////////
    // orientation

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    //////////////////////////////////////////////////////

    public int colorNativeGUI() {
        return Color.parseColor("#ffffffff"); // 透明色の場合 Color.TRANSPARENT
    }

    //////////////////////////////////////////////////////////////
    // onXxxxx

    protected void onStart() {
        super.onStart();

        rt5_started = true;

        Log.d("RT5:CONTAINER", "onStart");

        // The page learns of each lifecycle step through window.meteor.evt.event, and the view
        // gets the event before any library does.
        if (rt5_view != null) {
            rt5_view.commandJS("window.meteor.evt.event(\"state\"," +
                    "{state:\"start\",device_type:\"android\"});");
        }

        for (int idx = 0; idx < rt5_libraries.size(); idx++) {
            rt5_libraries.get(idx).onStart();
        }
    }

    protected void onResume() {
        super.onResume();

        rt5_resumed = true;

        // Makes this foreground activity's root the fallback for the next Extra activity opened
        // without one.
        path_root_current = path_root;

        Log.d("RT5:CONTAINER", "onResume");

        if (rt5_view != null) {
            rt5_view.resumeTimers();

            Resources res = getResources();

            Locale locale = res.getConfiguration().locale;

            String language = locale.getLanguage();
            String country = locale.getCountry();

            // Density times scaleScreenDencity, which defaults to 1.0. A density of 2.75 reports
            // 2.75, while an override returning 0.5 would report 1.375.
            float screen_density = res.getDisplayMetrics().density * scaleScreenDencity();

            // Locale is sent as language_country, such as en_US, and an empty country gives en_.
            rt5_view.commandJS("window.meteor.evt.event(\"state\"," +
                    "{state:\"resume\",locale:\"" + language + "_" + country + "\"" +
                    ",screen_density:" + screen_density + "" +
                    "});");
        }

        for (int idx = 0; idx < rt5_libraries.size(); idx++) {
            rt5_libraries.get(idx).onResume();
        }
    }

    protected void onPause() {
        super.onPause();

        rt5_resumed = false;

        Log.d("RT5:CONTAINER", "onPause");

        if (rt5_view != null) {
            // The pause event goes out before the view's timers are paused.
            rt5_view.commandJS("window.meteor.evt.event(\"state\",{state:\"pause\"});");
            rt5_view.pauseTimers();
        }

        for (int idx = 0; idx < rt5_libraries.size(); idx++) {
            rt5_libraries.get(idx).onPause();
        }
    }

    protected void onStop() {
        super.onStop();

        rt5_started = false;

        Log.d("RT5:CONTAINER", "onStop");

        if (rt5_view != null) {
            rt5_view.commandJS("window.meteor.evt.event(\"state\",{state:\"stop\"});");
        }

        for (int idx = 0; idx < rt5_libraries.size(); idx++) {
            rt5_libraries.get(idx).onStop();
        }
    }

    protected void onDestroy() {
        super.onDestroy();

        Log.d("RT5:CONTAINER", "onDestroy");

        if (rt5_view != null) {
            // Timers are resumed before destroy, undoing the pauseTimers call made in onPause.
            rt5_view.resumeTimers();

            rt5_view.destroy();
            rt5_view = null;
        }

        // Views hidden under sub views are destroyed as well, and then the stack is emptied.
        for (int idx = 0; idx < rt_view_stack.size(); idx++) {
            rt_view_stack.get(idx).destroy();
        }
        rt_view_stack.clear();

        for (int idx = 0; idx < rt5_libraries.size(); idx++) {
            rt5_libraries.get(idx).onDestroy();
        }
    }

    //////////////////////////////////////////////////////
    //

    protected void fireRT5EventEnvironment(String event) {
        // event is spliced raw into the object literal and must be JavaScript key:value pairs. For
        // example, net:"wifi" gives {state:"environment",net:"wifi"}.
        if (rt5_view != null) {
            rt5_view.commandJS("window.meteor.evt.event(\"state\"," +
                    "{state:\"environment\"," + event + "});");
        }
    }


    // ================================================================================================================

    public Remote5View.ViewType getViewType() {
        // Returns the Null type when no view exists, that is, before onCreate or after onDestroy.
        if (rt5_view != null) {
            return rt5_view.getViewType();
        }

        return Remote5View.ViewType.Null;
    }

    ///////////////////////////////////////////////////////////////////////

    public boolean handleMessage(Message msg) {
        // The current view gets first refusal on every message; the container switch runs only if
        // the view returns false.
        if (rt5_view != null && rt5_view.handleMessage(msg)) {
            return true;
        }

        switch (msg.what) {
            case HANDLER_WHAT_CONTAINER_VIEW_JUMP: {
                String uri = (String) msg.obj;
                // A jump replaces the page inside the current view instead of pushing a new one.
                if (rt5_view != null) rt5_view.loadUrl(path_root + uri);
            }
            return true;

            case HANDLER_WHAT_CONTAINER_VIEW_ADDSUB: {
                Object[] ary = (Object[]) msg.obj;

                String uri = (String) ary[0];
                Remote5View.ViewAnimation from = (Remote5View.ViewAnimation) ary[1];

                // The current view is saved on the stack but left in the layout; the new sub view
                // is added on top of it.
                if (rt5_view != null) rt_view_stack.add(rt5_view);

                rt5_view = newRemote5View(Remote5View.ViewType.Sub, from);
                rt5_layout.addView(rt5_view);
                rt5_view.loadUrl(path_root + uri);
            }
            return true;

            case HANDLER_WHAT_CONTAINER_VIEW_CLOSESUB: {
                // Closing with nothing saved is refused with false, so the Main or Extra page
                // cannot be closed this way.
                if (rt_view_stack.size() <= 0) return false;

                if (rt5_view != null) rt5_view.closeView(rt5_layout);

                // The previous view becomes current again. It was never removed from the layout,
                // so nothing is re-added here.
                rt5_view = rt_view_stack.remove(rt_view_stack.size() - 1);
            }
            return true;

            case HANDLER_WHAT_CONTAINER_COMMAND_NOTIFY: {
                if (rt5_view != null) {
                    // state is inserted as raw JavaScript: id 7 with {state:"closed",result:"ok"}
                    // yields window.meteor.cmd.notify(7,{state:"closed",result:"ok"});.
                    String event = "window.meteor.cmd.notify(" + msg.arg1 + "," + (String) msg.obj + ");";

                    rt5_view.commandJS(event);
                }
            }
            return true;
        }

        return false;
    }

    //////////////////////////////////////////////////////
    //

    public void onNewPage(String url) {
        // Forwards each new page URL to all libraries; no JavaScript event is sent to the page.
        for (int idx = 0; idx < rt5_libraries.size(); idx++) {
            rt5_libraries.get(idx).onNewPage(url);
        }
    }

    //////////////////////////////////////////////////////

    public boolean overrideUrlLoading(String url) {
        int ret;

        // Only URLs that start with meteor: are native commands; returning false leaves any other
        // URL to load normally.
        ret = url.indexOf("meteor:", 0);
        if (ret != 0) {
            return false;
        }

        // 7 is the length of meteor:, so meteor:CLIPBOARD:{...} leaves CLIPBOARD:{...}.
        String cmd = url.substring(7);

        // EXIT_APP: is handled here, before any library is asked, and acts like the Back key.
        ret = cmd.indexOf("EXIT_APP:", 0);
        if (ret == 0) {
            onBackPressed();

            Log.i("RT5:EXIT_APP", "ok : " + cmd);

            return true;
        }

        // Libraries are asked in registration order, and the first to return true ends the search;
        // an unclaimed command returns false.
        for (int idx = 0; idx < rt5_libraries.size(); idx++) {
            if (rt5_libraries.get(idx).onRemote5Command(cmd)) {
                return true;
            }
        }

        return false;
    }

    //////////////////////////////////////////////////////

    protected synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result reaches every library unfiltered, so each library must check requestCode
        // itself.
        for (int idx = 0; idx < rt5_libraries.size(); idx++) {
            rt5_libraries.get(idx).onActivityResult(requestCode, resultCode, data);
        }
    }

    //////////////////////////////////////////////////////
    //

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current view may consume the key before the default activity handling runs.
        if (rt5_view != null) {
            if (rt5_view.rt5_onKeyDown(keyCode, event) == true) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Multiplier applied to the display density reported to pages in onResume; 1.0 leaves it
     * unchanged.
     */
    public float scaleScreenDencity() {
        return 1.0f;
    }
}
