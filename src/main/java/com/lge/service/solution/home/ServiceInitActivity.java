/*
 * Home screen that offers four ways to pick a product: browse by category, type a model name, scan
 * a QR code, or skip with a fixed product code. All four views share one click handler that
 * dispatches on view id, and each starts a different screen. Skip writes the product code and its
 * looked-up name to Config before opening the bottom navigation screen. Back uses a two-press
 * exit: the first press shows a hint and arms a flag that a delayed runnable clears after 2000 ms,
 * and a second press while the flag is armed cancels the runnable, switches off the flashlight if
 * it is on, and finishes.
 */
package com.lge.service.solution.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.qrcode.ServiceQRDetectActivity;
import com.lge.service.solution.util.CameraController;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.ModelConfigUtil;

public class ServiceInitActivity extends ServiceBaseActivity implements View.OnClickListener {

    private View mProductCategory;
    private View mModelName;
    private View mQRCode;
    private View mSkip;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so mRunnable runs on the same thread as onBackPressed and mFinishFlag needs
     * no locking.
     */
    private Handler     mHandler = new Handler();
    /**
     * True only between a first back press and the moment mRunnable clears it 2000 ms later.
     */
    private boolean     mFinishFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_main);
        setActionBar();

        mProductCategory = findViewById(R.id.product_category);
        mModelName = findViewById(R.id.model_name);
        mQRCode = findViewById(R.id.qr_code);
        mSkip = findViewById(R.id.skip);

        // All four targets share this activity as listener; onClick tells them apart by view id.
        mProductCategory.setOnClickListener(this);
        mModelName.setOnClickListener(this);
        mQRCode.setOnClickListener(this);
        mSkip.setOnClickListener(this);
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // The app name goes into the toolbar's own TextView, and the default title is turned off
        // below so the name is not shown twice.
        toolbarTitle.setText(mContext.getString(R.string.app_name));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        MenuItem item =menu.findItem(R.id.drawer_menu);
        // The shared action menu's drawer item is hidden on this screen.
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.drawer_menu) {
            Toast.makeText(getApplicationContext(), "To do Drawer Menu", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.product_category :
                Intent intent = new Intent(this, ServiceModelSearchActivity.class);
                // The category search screen is opened with the SELECT_MODEL extra set to true.
                intent.putExtra("SELECT_MODEL", true);
                startActivity(intent);
                break;
            case R.id.model_name :
                startActivity(new Intent(this, ServiceModelNameActivity.class));
                break;
            case R.id.qr_code :
                Intent intent1 = new Intent(this, ServiceQRDetectActivity.class);
                intent1.putExtra("REQUEST_QR_TYPE", "REQUEST_QR_MODEL");
                startActivity(intent1);
                break;
            case R.id.skip :
                // Skip stores the fixed code MV5 and the name ModelConfigUtil returns for it under
                // the same two keys that a model pick in ServiceModelNameActivity writes. This
                // screen is not finished, so it stays under bottom navigation.
                Config.set("KEY_PRODUCT_CODE", "MV5", mContext);
                Config.set("KEY_PRODUCT_NAME", ModelConfigUtil.getProductName(mContext, "MV5"), mContext);

                Intent intent2 = new Intent(this, ServiceBottomNaviActivity.class);
                startActivity(intent2);
                break;
            default :
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishCheck();
    }

    // First back press shows a hint; a second press within 2 seconds closes the activity
    private void finishCheck() {
        // Trace: a press at 0 s shows the toast and posts mRunnable for 2000 ms; a press at 1.5 s
        // takes the else branch and closes; a press at 2.5 s finds the flag already cleared and
        // shows the toast again.
        if(!mFinishFlag) {
            Toast.makeText(this, getResources().getString(R.string.end_message), Toast.LENGTH_SHORT).show();
            mFinishFlag = true;
            mHandler.postDelayed(mRunnable, 2000);
        } else {
            // The pending reset is removed so it cannot fire after the activity has finished.
            mHandler.removeCallbacks(mRunnable);
            // CAMERA_FLASH_FLAG is a static shared across screens; it is reset after the
            // flashlight is turned off so later readers see the flash as off.
            if(CameraController.CAMERA_FLASH_FLAG) {
                CameraController.turnFlashlightOff(mContext);
                CameraController.CAMERA_FLASH_FLAG = false;
            }

            finish();
        }
    }

    /**
     * Disarms the exit so the next back press counts as a first press again.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mFinishFlag = false;
        }
    };
}
