/*
 * Hosts the home screen: a toolbar plus a bottom navigation bar that switches among five fragments
 * kept in one container, showing the chosen one and hiding the rest instead of replacing them.
 * mActiveFragment tracks the visible fragment and decides whether the error-type and letter menu
 * items appear. When the region code is "kr" and the user is not a guest, each resume asks the
 * server for the letter version. A changed version resets the read flag stored in Config, which
 * switches the letter icon to unread and shows a tooltip under the toolbar. The torch state is
 * shared through the static CameraController.CAMERA_FLASH_FLAG, and the back key must be pressed
 * twice within two seconds to close the screen.
 */
package com.lge.service.solution.home;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.home.fragment.DiagFragment;
import com.lge.service.solution.home.fragment.DocsFragment;
import com.lge.service.solution.home.fragment.ErrorFragment;
import com.lge.service.solution.home.fragment.EtcFragment;
import com.lge.service.solution.home.fragment.ToolsFragment;
import com.lge.service.solution.letter.LetterAPI;
import com.lge.service.solution.letter.ServiceLetterActivity;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.util.CameraController;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

public class ServiceBottomNaviActivity extends ServiceBaseActivity {
    private static final String TAG = "ServiceBottomNavi";

    /**
     * Each fragment is created once with the activity and reused on every tab switch. The trailing
     * numbers match the tags used when the fragment is added to the container, with the diagnosis
     * fragment tagged "2".
     */
    private Fragment mDocsFragment = new DocsFragment(); // 3
    private ErrorFragment mErrorFragment = new ErrorFragment(); // 1
    private ToolsFragment mToolsFragment = new ToolsFragment(); // 4
    private Fragment mEtcFragment = new EtcFragment(); // 5
    private DiagFragment mDiagFragment = new DiagFragment();

    private FragmentManager mFragmentManager = getSupportFragmentManager();
    /**
     * Starts as the error fragment because that is the only fragment onCreate adds without hiding
     * it. Every tab switch hides this fragment, so it must always point at the one that is
     * currently shown.
     */
    private Fragment mActiveFragment = mErrorFragment;
    private CameraController mCameraController;
    private MenuItem mFlashMenuItem;
    private MenuItem mNewsLetterMenuItem;
    private TextView mActionBarTitle;
    private BottomNavigationView mBottomNavigationView;

    /**
     * Set for two seconds after the first back press. While it is set, the next back press closes
     * the screen.
     */
    private boolean mFinishFlag;
    /**
     * True when the activity is recreated from saved state, because onSaveInstanceState always
     * stores true under "restore".
     */
    private boolean mRestoreFlag;
    private boolean mEnabledNewsLetter;
    private boolean mGuestMode;
    private Handler mHandler = new Handler();
    /**
     * Keeps the static flash flag and the toolbar icon in step with the torch state. The flag is
     * only updated once the menu has been inflated, so changes reported before that are not
     * recorded here.
     */
    private CameraController.TorchModeHelper mTorchModeHelper = new CameraController.TorchModeHelper() {
        @Override
        public void onUpdateTorchMode(boolean enabled) {
            if(mFlashMenuItem != null) {
                CameraController.CAMERA_FLASH_FLAG = enabled;
                mFlashMenuItem.setIcon(enabled ? R.drawable.ic_action_flash : R.drawable.ic_action_flash_off);
            }
        }
    };

    /**
     * Taken from the tools fragment in onCreate and called each time the Tools tab is selected.
     */
    BottomNavigationListener mToolsNavigationListener;

    private OnBackPressedCallback onBackPressedCallback;

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        mFlashMenuItem = menu.findItem(R.id.menu_flash);
        // The flash item starts hidden in this method. Its icon still mirrors the static flag, so
        // a torch left on shows the lit icon.
        mFlashMenuItem.setVisible(false);
        mFlashMenuItem.setIcon(CameraController.CAMERA_FLASH_FLAG ? R.drawable.ic_action_flash : R.drawable.ic_action_flash_off);

        // error type
        mErrorTypeMenu = menu.findItem(R.id.menu_settings);
        // The error-type and letter items belong only to the error tab. The navigation listener
        // updates their visibility again after each tab switch.
        mErrorTypeMenu.setVisible(mActiveFragment == mErrorFragment);
        mErrorTypeMenu.setTitle(R.string.action_title_error);

        mNewsLetterMenuItem = menu.findItem(R.id.menu_newsletter);
        // mEnabledNewsLetter is computed in onCreate before the menu is built, so the item is
        // hidden for guests and for other regions.
        if (mEnabledNewsLetter) {
            mNewsLetterMenuItem.setVisible(mActiveFragment == mErrorFragment);
            updateNewsLetterIcon();
        } else {
            mNewsLetterMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private PopupWindow mPopupWindow;

    /**
     * Builds a new non-focusable popup on every call and overwrites mPopupWindow. dismissTooltip
     * can therefore only close the most recent popup, which is why updateNewsLetterIcon checks
     * isShowing before calling this method.
     */
    private void showTooltip(View anchorView, String message) {
        View inflatedView = getLayoutInflater().inflate(R.layout.tooltip_layout, null);

        TextView tooltipText = inflatedView.findViewById(R.id.tooltip_text);
        tooltipText.setText(message);

        // Measuring with UNSPECIFIED gives the layout's natural size, and the popup is then
        // created at exactly that size.
        inflatedView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = inflatedView.getMeasuredWidth();
        int height = inflatedView.getMeasuredHeight();

        mPopupWindow = new PopupWindow(inflatedView, width, height, false);

        // The popup is neither focusable nor outside-touchable, so taps elsewhere do not close it.
        // It closes only through dismissTooltip.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        float density = getResources().getDisplayMetrics().density;
        int marginRight = (int) (20 * density);
        // Right-aligns the popup 20dp from the screen edge. For example, a 1080px-wide screen at
        // density 3 with a 400px popup gives a margin of 60 and x = 1080 - 400 - 60 = 620.
        int x = getResources().getDisplayMetrics().widthPixels - width - marginRight;

        int toolbarHeight = anchorView.getHeight();
        // The offset is in raw pixels, not dp, so the popup overlaps the toolbar's bottom edge by
        // 50px whatever the density.
        int verticalOffset = -50;
        int y = location[1] + toolbarHeight + verticalOffset;

        // Skips showing the popup while the activity is finishing or destroyed, because its window
        // is being torn down.
        if (!isFinishing() && !isDestroyed()) {
            mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        }
    }

    public void dismissTooltip() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_flash) {
            // Only asks CameraController to switch the torch. The flag and icon change later, when
            // the torch callback reports the new state.
            if (!CameraController.CAMERA_FLASH_FLAG) {
                CameraController.turnFlashlightOn(mContext);
            } else {
                CameraController.turnFlashlightOff(mContext);
            }
            return true;
        } else if (id == R.id.menu_newsletter) {
            // Opens the letter screen only when checkMVWifi is false and a network is available.
            // Otherwise it shows the generic error message.
            if (!WifiSetting.checkMVWifi(mContext) && WifiSetting.checkNetworkState(mContext)) {
                Intent intent = new Intent(this, ServiceLetterActivity.class);
                startActivity(intent);
                // Marks the letter as read before the icon is refreshed, so the icon switches to
                // read and the tooltip closes.
                Config.setBoolean("KEY_HAS_VISITED_WEB_VIEW", true, this);
                updateNewsLetterIcon();
                dismissTooltip();

                UserPattern.document(buildPatternWithMenu("Tech. Letter"), mContext);
            } else {
                Util.showErrorMessage(mContext);
            }
            return true;
        }
        else if (id == R.id.menu_settings) {
            if(mErrorFragment != null) {
                showErrorTypeDlg(mContext, mErrorFragment);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume because the guest and region settings in Config may have
        // changed. The server's reply arrives later in CACLetterAPIHttpListener.
        mEnabledNewsLetter = isNewsLetterEnabled();
        if(mEnabledNewsLetter) {
            checkLetterVersion();
        }
    }

    private void updateNewsLetterIcon() {
        // On any tab other than error, the tooltip is closed and the icon is left as it is.
        if(mActiveFragment != mErrorFragment) {
            dismissTooltip();
            return;
        }

        boolean isVisited = Config.getBoolean("KEY_HAS_VISITED_WEB_VIEW", this);
        // The item is null until onCreateOptionsMenu has run, so an early call does nothing.
        if (mNewsLetterMenuItem != null) {
            if (isVisited) {
                mNewsLetterMenuItem.setIcon(R.drawable.ic_action_mail_read);
            } else {
                mNewsLetterMenuItem.setIcon(R.drawable.ic_action_mail_unread);
                View toolbar = findViewById(R.id.toolbar);
                if(toolbar != null && mEnabledNewsLetter) {
                    // Avoids stacking a second popup on top of one that is already showing.
                    if(mPopupWindow == null || !mPopupWindow.isShowing()) {
                        showTooltip(toolbar, getString(R.string.letter_notification_title));
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate");

        // Gives a white status bar with dark icons. API 30 and later use WindowInsetsController,
        // and older versions use the light-status-bar UI flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(android.R.color.white, getTheme()));

            WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
            controller.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            );
        } else {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_service_tab_drawer);

        mEnabledNewsLetter = isNewsLetterEnabled();

        mToolsNavigationListener = mToolsFragment.getBottomNavigationListener();

        mCameraController = new CameraController(mContext);
        mCameraController.addListener(mTorchModeHelper);
        mCameraController.registerTorchCallback();

        mBottomNavigationView = findViewById(R.id.navigation);
        mBottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // On recreation the fragments are added again in onRestoreInstanceState instead of here,
        // because adding them at both points would put duplicates in the container.
        if(savedInstanceState != null) {
             mRestoreFlag = savedInstanceState.getBoolean("restore");
        }
        Logger.d("restore Boolean :" + mRestoreFlag);
        if(!mRestoreFlag) {
            // Each fragment gets its own transaction and is hidden at once. The error fragment is
            // added last and left visible, which matches the initial value of mActiveFragment.
            mFragmentManager.beginTransaction().add(R.id.main_container, mEtcFragment, "5")
                    .hide(mEtcFragment)
                    .commit();

            mFragmentManager.beginTransaction().add(R.id.main_container, mToolsFragment, "4")
                    .hide(mToolsFragment)
                    .commit();

            mFragmentManager.beginTransaction().add(R.id.main_container, mDocsFragment, "3")
                    .hide(mDocsFragment)
                    .commit();

            mFragmentManager.beginTransaction().add(R.id.main_container, mDiagFragment, "2")
                    .hide(mDiagFragment)
                    .commit();

            mFragmentManager.beginTransaction().add(R.id.main_container, mErrorFragment, "1")
                    .commit();
        }
        setActionBar();
        // Routes the back key through finishCheck for the two-press exit.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishCheck();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    private boolean isNewsLetterEnabled() {
        // Also sets mGuestMode as a side effect. The letter feature is on only when the region
        // code is exactly "kr" and guest is not "Y".
        mGuestMode = Config.get("guest", this).equals("Y");
        final String regionCode = Config.get("REGION_CODE", this);

        Logger.d("regionCode : " + regionCode + ", mGuestMode : " + mGuestMode);
        return "kr".equals(regionCode) && !mGuestMode;
    }

    private LetterAPI letterAPI;
    private void checkLetterVersion() {
        Logger.d("checkLetterVersion");
        // Created lazily on the first check and reused afterwards, with this activity's listener
        // handling each reply.
        if(letterAPI == null) {
            letterAPI = new LetterAPI(mContext, this.CACLetterAPIHttpListener);
        }

        Bundle data = new Bundle();
        letterAPI.getLetterVersion(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("onDestroy");
        // Balances the registerTorchCallback call made in onCreate.
        mCameraController.unregisterTorchCallback();
        dismissTooltip();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        Logger.d("onSaveInstanceState");

        outState.putBoolean("restore", true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.d("onRestoreInstanceState");

        // After recreation, the fragment manager holds restored fragment instances that differ
        // from this new activity's fields. Removing them all and adding the field instances again
        // lets the show and hide calls in the navigation listener act on attached fragments.
        if(mFragmentManager != null) {
            if(mFragmentManager.getFragments().size() > 0) {
                for(int i=0; i< mFragmentManager.getFragments().size();i++) {
                    Fragment f = mFragmentManager.getFragments().get(i);
                    if(f != null) {
                        mFragmentManager.beginTransaction().remove(f).commit();
                    }
                }
            }
            mFragmentManager.beginTransaction().add(R.id.main_container, mEtcFragment, "5")
                    .hide(mEtcFragment)
                    .commit();

            mFragmentManager.beginTransaction().add(R.id.main_container, mToolsFragment, "4")
                    .hide(mToolsFragment)
                    .commit();

            mFragmentManager.beginTransaction().add(R.id.main_container, mDocsFragment, "3")
                    .hide(mDocsFragment)
                    .commit();

            mFragmentManager.beginTransaction().add(R.id.main_container, mDiagFragment, "2")
                    .hide(mDiagFragment)
                    .commit();

            mFragmentManager.beginTransaction().add(R.id.main_container, mErrorFragment, "1")
                    .commit();

            // The new activity starts with the error fragment active, so the bottom bar is reset
            // to the error item to match it.
            if(mBottomNavigationView != null) {
                mBottomNavigationView.getMenu().findItem(R.id.navigation_error).setChecked(true);
            }
        }
    }

    /**
     * The title is drawn in a custom TextView inside the toolbar, and the built-in title is
     * switched off so the two don't appear together.
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mActionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mActionBarTitle.setText(R.string.action_title_error);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setActionBarTitle(int resId) {
        if(mActionBarTitle != null) {
            mActionBarTitle.setText(resId);
        }
    }

    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Every case hides the current fragment, shows the target, updates mActiveFragment and
            // sets the title. The error case alone does not hide the keypad or log the selection.
            // An unknown item id leaves result false, so the bar does not mark that item as
            // selected.
            boolean result = false;
            switch (item.getItemId()) {
                case R.id.navigation_docs:
                    mFragmentManager.beginTransaction()
                            .hide(mActiveFragment)
                            .show(mDocsFragment)
                            .commit();
                    mActiveFragment = mDocsFragment;
                    setVirtualKeypadHide();
                    setActionBarTitle(R.string.action_title_doc);
                    UserPattern.document(buildPatternWithMenu(getString(R.string.logging_menu_docs)), mContext);
                    result = true;
                    break;

                case R.id.navigation_error:
                    mFragmentManager.beginTransaction()
                            .hide(mActiveFragment)
                            .show(mErrorFragment)
                            .commit();
                    mActiveFragment = mErrorFragment;
                    setActionBarTitle(R.string.action_title_error);
                    result = true;
                    break;

                case R.id.navigation_tools:
                    mFragmentManager.beginTransaction()
                            .hide(mActiveFragment)
                            .show(mToolsFragment)
                            .commit();
                    mActiveFragment = mToolsFragment;
                    setVirtualKeypadHide();
                    setActionBarTitle(R.string.action_title_tools);
                    UserPattern.document(buildPatternWithMenu(getString(R.string.logging_menu_tool)), mContext);
                    // Tells the tools fragment each time its tab becomes visible, including when
                    // it is selected again.
                    mToolsNavigationListener.onNavigate();
                    result = true;
                    break;

                case R.id.navigation_etc:
                    mFragmentManager.beginTransaction()
                            .hide(mActiveFragment)
                            .show(mEtcFragment)
                            .commit();
                    mActiveFragment = mEtcFragment;
                    setVirtualKeypadHide();
                    setActionBarTitle(R.string.action_title_etc);
                    UserPattern.document(buildPatternWithMenu(getString(R.string.logging_menu_etc)), mContext);
                    result = true;
                    break;

                case R.id.navigation_diagnosis:
                    mFragmentManager.beginTransaction()
                            .hide(mActiveFragment)
                            .show(mDiagFragment)
                            .commit();
                    mActiveFragment = mDiagFragment;
                    setVirtualKeypadHide();
                    setActionBarTitle(R.string.action_title_diag);
                    UserPattern.document(buildPatternWithMenu(getString(R.string.logging_menu_diag)), mContext);
                    result = true;
                    break;
            }

            // Runs for every selection, so the error-type and letter items follow the new tab, and
            // the tooltip closes when the user leaves the error tab.
            setMenuVisible(mActiveFragment == mErrorFragment, mErrorTypeMenu);
            setMenuVisible(mActiveFragment == mErrorFragment && mEnabledNewsLetter, mNewsLetterMenuItem);
            updateNewsLetterIcon();
            return result;
        }
    };

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mFinishFlag = false;
        }
    };

    /**
     * The first press shows a toast and schedules mRunnable to clear the flag after 2000 ms. A
     * second press inside that window cancels the reset, turns off a lit torch and closes the
     * activity. A press after 2.5 seconds only shows the toast again.
     */
    private void finishCheck() {
        if (!mFinishFlag) {
            Toast.makeText(this, getResources().getString(R.string.end_message), Toast.LENGTH_SHORT).show();
            mFinishFlag = true;
            mHandler.postDelayed(mRunnable, 2000);
        } else {
            mHandler.removeCallbacks(mRunnable);
            // The static flag is cleared directly here rather than waiting for the torch callback,
            // since the activity is finishing.
            if (CameraController.CAMERA_FLASH_FLAG) {
                CameraController.turnFlashlightOff(mContext);
                CameraController.CAMERA_FLASH_FLAG = false;
            }
            finish();
        }
    }

    /**
     * Records a menu-usage entry. The type is stored as the enum's ordinal, so reordering WorkType
     * changes the values that are sent.
     */
    public static ContentValues buildPatternWithMenu(String menuName ) {
        ContentValues values = new ContentValues();
        values.put("type", WorkType.MENU.ordinal());
        values.put("target", menuName);
        return values;
    }

    /**
     * A failed call, or a successful reply with an empty version, changes nothing. Any version
     * string that differs from the stored one, whether higher or lower, is saved and marks the
     * letter unread, so the unread icon and tooltip come back on the error tab.
     */
    private CACHttpClient.CACHttpListener CACLetterAPIHttpListener = ((bundle) -> {
        boolean success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
        String letterVersion = bundle.getString(CACHttpClient.JSON_MESSAGE, "");
        Logger.d("CACHttpListener version check success ? : " + success);

        if(success) {
            if(!letterVersion.isEmpty()) {
                Logger.d("Letter version: " + letterVersion);
                String version = Config.get("KEY_LETTER_VERSION", mContext);
                if(letterVersion.compareTo(version) != 0) {
                    Config.set("KEY_LETTER_VERSION", letterVersion, mContext);
                    Config.setBoolean("KEY_HAS_VISITED_WEB_VIEW", false, mContext);
                    updateNewsLetterIcon();
                    Logger.d("Letter version updated to: " + letterVersion);
                } else {
                    Logger.d("Letter version has not changed: " + version);
                }
            }
        } else {
            Logger.e("Failed to get letter version");
        }
    });

    /**
     * Returned by the tools fragment and called whenever the Tools tab is selected.
     */
    public interface BottomNavigationListener {
        void onNavigate();
    }
}
