package com.peltenor.unionpay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.ui.u_user.Login_Activity;

import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens under Robolectric against the replacement server, as a user would. */
public abstract class Driver {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        Api.basicUrl = server.baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric keeps the app's statics from test to test; a new run of the app starts without them.
        Field cached = User.class.getDeclaredField("instance");
        cached.setAccessible(true);
        cached.set(null, null);
        AppConfig.isLogin = false;
        // butterknife re-arms its clicks through a post, which is lost when a test ends right after a click.
        Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.set(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, and lets the HTTP workers answer, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        fail("condition not met within 10 s");
    }

    /** Waits for the next screen the app starts, asserts its class, and opens it. */
    protected static <T extends Activity> T next(final Class<T> expected) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Calls the server as the outside world does (a payer, an SMS gateway), e.g. call("pay?code=..."). */
    protected JSONObject call(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/" + pathAndQuery).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return JSON.parseObject(out.toString("UTF-8"));
        }
    }

    /** Registers a visitor on the server and, if merchant, makes it a merchant there; password "abc123". */
    protected BackendServer.Account account(String phone, boolean merchant) throws Exception {
        call("Customer/touristRegister?name=%E5%BC%A0%E4%B8%89&phone=" + phone + "&password=abc123");
        BackendServer.Account a = null;
        for (BackendServer.Account each : server.accounts) {
            if (phone.equals(each.phone)) {
                a = each;
            }
        }
        if (merchant) {
            call("Customer/samRegister?shopName=%E5%B0%8F%E5%BA%97%E4%B8%80%E5%8F%B7&name=%E5%BC%A0%E4%B8%89"
                    + "&idCard=110101199001011234&bankCard=6222020200112233445&bankPhone=" + phone
                    + "&appUserName=" + phone + "&passWord=abc123&extendedManId=&extendedOrgcCode=&acqCode="
                    + "&shopAddress=%E5%B9%BF%E5%B7%9E%E5%B8%82&userId=" + a.userId + "&bankId=1");
        }
        return a;
    }

    /** Logs in through the login screen, as a user would, and returns the main screen it opens. */
    protected static MainActivity signIn(String account, String password) throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(account);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        login.findViewById(R.id.user_login_btn).performClick();
        return next(MainActivity.class);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialog shown last, joined by "|". */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : texts(d.getWindow().getDecorView());
    }

    /** Clicks the control with this text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        View v = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        v.performClick();
    }

    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list down from its top, or up from its bottom, far enough to release. */
    protected static void pull(Activity a, int listId, boolean down) {
        ViewGroup refresh = (ViewGroup) a.findViewById(listId);
        ListView list = (ListView) refresh.getChildAt(1);
        list.setSelection(down ? 0 : Math.max(0, list.getCount() - 1));
        shadowOf(Looper.getMainLooper()).idle();
        float y = refresh.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + (down ? 400 : -400), 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y + (down ? 400 : -400), 0));
    }

    /** Turns the picker replacements' wheels under v, in order, to these values, as a user's scroll ends. */
    protected static void turnWheels(View v, int... values) {
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(v, wheels);
        for (int i = 0; i < values.length; i++) {
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.widget.NumberPicker.class, wheels.get(i),
                    "setValueInternal", org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, values[i]),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
    }

    private static void wheels(View v, java.util.List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** What a payer's scanner reads from the QR code an image view shows, or null while it shows none. */
    protected static String decode(android.widget.ImageView view) {
        try {
            android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
            hints.put(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
