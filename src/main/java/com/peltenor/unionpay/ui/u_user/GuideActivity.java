/*
 * Guide screen that shows pages in a ViewFlipper and moves between them on horizontal swipes.
 * onCreate inflates the layout and binds the login button through Butter Knife. On KitKat and
 * later it also makes the status bar translucent and hides it. It then attaches onTouch to the
 * flipper and calls deleteAllChannel on the GridModelManage built from the application's SQL
 * helper. onTouch records the X position on press and compares it on release, keeping index in
 * step with the flipper's page. toLogin clears the welcome-first flag, opens Login_Activity and
 * finishes this screen.
 */
package com.peltenor.unionpay.ui.u_user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.data.model.GridModelManage;
import com.peltenor.unionpay.util.common.HardWareUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 引导页
 */
public class GuideActivity extends Activity implements View.OnTouchListener {

    private static final String TAG = "GuideActivity";
    /**
     * Set to this in onCreate and used as the Context for animations, the intent and the manager
     * lookup.
     */
    private GuideActivity instance = null;
    private ViewFlipper flipper = null;
    /**
     * X position of the last ACTION_DOWN, read again on ACTION_UP to measure the swipe.
     */
    private float downXValue = 0;
    /**
     * Current page, kept between 0 and 1 by onTouch, so swipes only move across the first two
     * pages of the flipper.
     */
    private int index = 0;
    Animation animation;
  @Bind(R.id.btn_toLogin)
  ImageView btn_toLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_guide_layout);
        instance = this;
      ButterKnife.bind(this);

        if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The translucent flag is written into the window before the tint manager is built,
            // since SystemBarTintManager reads the window's flags when it is constructed.
            winParams.flags |= bits;
            win.setAttributes(winParams);

            // 透明状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);//  激活状态栏着色功能
            tintManager.setTintColor(Color.TRANSPARENT);//  设置状态栏颜色
            View decorView = win.getDecorView();
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        flipper.setOnTouchListener(this);
        setGone();
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), instance).deleteAllChannel();
    }



    public void toLogin(View view) {
        // Clears the welcome-first flag before leaving, then finishes so Back does not return to
        // the guide.
        MyApplication.setWelcomefirst(false);
        Intent intent = new Intent(instance, Login_Activity.class);
        startActivity(intent);
        instance.finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isTouch = true;
        switch (event.getAction()) {
            // Returning true for the press keeps this listener receiving the rest of the gesture,
            // including ACTION_UP.
            case MotionEvent.ACTION_DOWN: {
                downXValue = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float lastX = event.getX();
                // A leftward swipe of more than 80 pixels goes forward: down at 300 and up at 200
                // gives -100, which shows the next page when index is still 0.
                if (lastX - downXValue < -80) {
                    if (index < 1) {
                        index++;
                        flipper.setInAnimation(AnimationUtils.loadAnimation(instance, R.anim.push_left_in));
                        flipper.setOutAnimation(AnimationUtils.loadAnimation(instance, R.anim.push_left_out));
                        flipper.showNext();
                    }
                }
                // The opposite direction goes back one page; a move of exactly 80 either way does
                // nothing.
                if (lastX - downXValue > 80) {
                    if (index > 0) {
                        index--;
                        flipper.setInAnimation(AnimationUtils.loadAnimation(instance, R.anim.push_right_in));
                        flipper.setOutAnimation(AnimationUtils.loadAnimation(instance, R.anim.push_right_out));
                        flipper.showPrevious();
                    }
                }
                isTouch = false;
                break;
            }
            default:
                isTouch = false;
                break;
        }
        return isTouch;
    }

    private void setGone() {
    }
}
