/*
 * Shows the gesture-lock settings for the logged-in user, whose phone number keys the lock and
 * trail flags held by MyApplication. onCreate reads both flags, builds two SwitchViews, checks
 * them to match, and hides the trail and edit rows while the lock is off. Turning the lock on sets
 * both flags and, if no lock pattern is stored yet, starts GestureEditActivity with request code
 * 1. onActivityResult turns the lock back off when that screen is cancelled. Tapping the edit row
 * opens GestureVerifyActivity to change the pattern.
 */
package com.peltenor.unionpay.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.widget.gestrue.SwitchView;

//设置手势密码
public class ManageGesturePwdActivity extends BaseActivity {

    @Bind(R.id.gesture_layoutLock)
    LinearLayout gestrue_layoutLock;

    @Bind(R.id.gesture_show_layout)
    RelativeLayout gestrue_show_layout;

    @Bind(R.id.gesture_show_layoutTrail)
    LinearLayout gestrue_show_layoutTrail;

    @Bind(R.id.edit_gesture_layout)
    RelativeLayout edit_gesture_layout;
    private SwitchView lockSwitch;
    private SwitchView trailSwitch = null;
    private ManageGesturePwdActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_managegestruepwd_layout);

        instance = this;
        // Binding must come after setContentView, because the bound views only exist once the
        // layout has been inflated.
        ButterKnife.bind(instance);

        // Both flags are read once here, so the screen shows the stored state as it was when it
        // opened.
        boolean lockOn = MyApplication.getGestureLockOn(User.load().getPhone());
        boolean trailOn = MyApplication.getGestureTrailOn(User.load().getPhone());

        // The switches are created in code and added to containers from the layout, not declared
        // in the layout itself.
        lockSwitch = new SwitchView(this, lockOn, "lock");
        lockSwitch.setTag("1");

        trailSwitch = new SwitchView(this, trailOn, "trail");
        trailSwitch.setTag("2");

        gestrue_layoutLock.addView(lockSwitch);
        gestrue_show_layoutTrail.addView(trailSwitch);
        // No change listener is attached yet, so these initial setChecked calls do not write the
        // flags back.
        lockSwitch.setChecked(lockOn);
        trailSwitch.setChecked(trailOn);
        // The trail and edit rows only apply while the lock is enabled, so they start hidden when
        // it is off.
        if (!lockOn) { //手势开关不是打开状态
            gestrue_show_layout.setVisibility(View.GONE);
            edit_gesture_layout.setVisibility(View.GONE);
        }

        lockSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (isChecked) {

                    MyApplication.setGestureLockOn(User.load().getPhone(), true);
                    MyApplication.setGestureTrailOn(User.load().getPhone(),true);
                    gestrue_show_layout.setVisibility(View.VISIBLE);
                    edit_gesture_layout.setVisibility(View.VISIBLE);
                    // The trail switch is updated to match the trail flag that was just set to
                    // true.
                    trailSwitch.changeChecked(true);

                    // A null or empty stored pattern means there is none, so the user is sent to
                    // draw one; request code 1 is the one onActivityResult checks.
                    if (MyApplication.getLockPwd(User.load().getPhone()) == null || MyApplication.getLockPwd(User.load().getPhone()).equals("")) {

                        Intent intent = new Intent(instance, GestureEditActivity.class);
                        intent.putExtra("from", "setting");
                        startActivityForResult(intent, 1);
                    }
                } else {
                    // Turning the lock off leaves the trail flag and any stored pattern unchanged;
                    // only the lock flag and row visibility change.
                    MyApplication.setGestureLockOn(User.load().getPhone(), false);

                    gestrue_show_layout.setVisibility(View.GONE);
                    edit_gesture_layout.setVisibility(View.GONE);
                }

            }
        });
        //手指离开后，是否显示用户操作轨迹
        trailSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Every toggle is written through at once, keyed by the current user's phone.
                MyApplication.setGestureTrailOn(User.load().getPhone(),isChecked);
            }
        });
    }

    //重置手势密码失败
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel from the pattern editor means the lock has no pattern, so the flag, switch and
        // rows are reverted to off. Any other result code keeps the lock enabled.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {

            MyApplication.setGestureLockOn(User.load().getPhone(), false);

            lockSwitch.changeChecked(false);
            edit_gesture_layout.setVisibility(View.GONE);
            gestrue_show_layout.setVisibility(View.GONE);
        }
    }

    //重置手势密码
    @OnClick(R.id.edit_gesture_layout)
    public void gestureOpen(View view) {

        // The screen is started without requesting a result, so nothing here reacts to its
        // outcome.
        Intent intent = new Intent(this, GestureVerifyActivity.class);
        intent.putExtra("from", "change");
        startActivity(intent);
    }
}
