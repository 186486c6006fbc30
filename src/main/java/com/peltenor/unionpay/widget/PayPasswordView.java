/*
 * A six-digit payment password pad built as a FrameLayout. init inflates the layout and routes
 * every key through one click listener into parseActionType, which appends, removes or clears
 * digits in mList and passes cancel or confirm to the OnPayListener set by setOnPayListener.
 * updateUi mirrors mList into six boxes. Calling setContent switches to a mode without the bottom
 * layout in which the sixth digit submits at once; setMoney and setTitle only change header text.
 */
package com.peltenor.unionpay.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.util.StringUtils;
import com.peltenor.unionpay.util.VerifyUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PayPasswordView extends FrameLayout {
    private ImageView pay_keyboard_del;
    private TextView pay_keyboard_zero;
    private TextView pay_keyboard_one;
    private TextView pay_keyboard_two;
    private TextView pay_keyboard_three;
    private TextView pay_keyboard_four;
    private TextView pay_keyboard_five;
    private TextView pay_keyboard_sex;
    private TextView pay_keyboard_seven;
    private TextView pay_keyboard_eight;
    private TextView pay_keyboard_nine;
    private ImageView left_image;
    private TextView pay_cancel,tv_content;
    private TextView pay_sure,money_tv;


    private TextView pay_box1;
    private TextView pay_box2;
    private TextView pay_box3;
    private TextView pay_box4;
    private TextView pay_box5;
    private TextView pay_box6,pay_title;
    private OnPayListener listener;

    private Context mContext;
    /**
     * Digits entered so far, in order; parseActionType keeps its size between 0 and 6.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private RelativeLayout mRelative;
    private LinearLayout bottom_layout;
    /**
     * True until setContent runs; while true, an entry is submitted only by the confirm key.
     */
    private boolean isPayCard=true;private View   view_seize;

    /**
     * All three constructors call init, so the pad is built whether it is created in code or
     * inflated from XML.
     */
    public PayPasswordView(Context context) {
        super(context);
        init();
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // API 12 to 18 hide the navigation and status bars; from KitKat on, the sticky immersive
        // flag makes bars revealed by a swipe hide again by themselves. API 11 and below keep
        // their bars.
        if (hasWindowFocus) {//隐藏系统栏
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mRelative.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                mRelative.setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * 初始化
     */

    private void init() {
        // Inflates with this view as parent, so the layout's views become children of this
        // FrameLayout and every findViewById below searches them.
        View root = inflate(getContext(), R.layout.dialog_paypassword, this);
        mRelative = (RelativeLayout)root.findViewById(R.id.content);
        pay_keyboard_del = (ImageView) root.findViewById(R.id.pay_keyboard_del);
        pay_keyboard_zero = (TextView) root.findViewById(R.id.pay_keyboard_zero);
        pay_keyboard_one = (TextView) root.findViewById(R.id.pay_keyboard_one);
        pay_keyboard_two = (TextView) root.findViewById(R.id.pay_keyboard_two);
        pay_keyboard_three = (TextView) root.findViewById(R.id.pay_keyboard_three);
        pay_keyboard_four = (TextView) root.findViewById(R.id.pay_keyboard_four);
        pay_keyboard_five = (TextView) root.findViewById(R.id.pay_keyboard_five);
        pay_keyboard_sex = (TextView) root.findViewById(R.id.pay_keyboard_sex);
        pay_keyboard_seven = (TextView) root.findViewById(R.id.pay_keyboard_seven);
        pay_keyboard_eight = (TextView) root.findViewById(R.id.pay_keyboard_eight);
        pay_keyboard_nine = (TextView) root.findViewById(R.id.pay_keyboard_nine);
        bottom_layout = (LinearLayout) root.findViewById(R.id.button_buttom);
        left_image = (ImageView) root.findViewById(R.id.left_image);
        pay_cancel = (TextView) root.findViewById(R.id.pay_cancel);
        money_tv = (TextView) root.findViewById(R.id.money_tv);
        pay_sure = (TextView) root.findViewById(R.id.pay_sure);
        pay_box1 = (TextView) root.findViewById(R.id.pay_box1);
        pay_box2 = (TextView) root.findViewById(R.id.pay_box2);
        pay_box3 = (TextView) root.findViewById(R.id.pay_box3);
        pay_box4 = (TextView) root.findViewById(R.id.pay_box4);
        pay_box5 = (TextView) root.findViewById(R.id.pay_box5);
        pay_box6 = (TextView) root.findViewById(R.id.pay_box6);
        pay_title = (TextView) root.findViewById(R.id.pay_title);
        tv_content = (TextView) root.findViewById(R.id.tv_content);
        view_seize = root.findViewById(R.id.view_seize);
        // mClick is a field initializer, which Java runs before the constructor body, so it is
        // already set when init wires the keys.
        pay_keyboard_zero.setOnClickListener(mClick);
        pay_keyboard_one.setOnClickListener(mClick);
        pay_keyboard_two.setOnClickListener(mClick);
        pay_keyboard_three.setOnClickListener(mClick);
        pay_keyboard_four.setOnClickListener(mClick);
        pay_keyboard_five.setOnClickListener(mClick);
        pay_keyboard_sex.setOnClickListener(mClick);
        pay_keyboard_seven.setOnClickListener(mClick);
        pay_keyboard_eight.setOnClickListener(mClick);
        pay_keyboard_nine.setOnClickListener(mClick);
        pay_cancel.setOnClickListener(mClick);
        pay_sure.setOnClickListener(mClick);
        pay_keyboard_del.setOnClickListener(mClick);
        // A long press on delete sends longdel to parseActionType. Returning false leaves the
        // event unconsumed, so the ordinary click may follow on release; after a clear, that
        // delete finds mList empty and does nothing.
        pay_keyboard_del.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                parseActionType(KeyboardEnum.longdel);
                return false;
            }
        });
    }

    public void setMoney(String money) {
        // The amount replaces the spacer only for a value other than "0", "0.0" and "0.00" that
        // VerifyUtils.isNullOrEmpty does not flag; "0.000" or "00" would still be shown. When
        // skipped, both views keep their current visibility.
        if(!VerifyUtils.isNullOrEmpty(money)&&!money.equals("0")&&!money.equals("0.0")&&!money.equals("0.00")) {
            money_tv.setVisibility(VISIBLE);
            view_seize.setVisibility(GONE);
            money_tv.setText("¥" + StringUtils.completeZero(StringUtils.toDouble(money)));
        }
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        pay_title.setText(title);
    }

    /**
     * Switches to content mode: the left image becomes a cancel key, the bottom layout is hidden
     * and isPayCard turns false, so updateUi submits as soon as six digits are in. Nothing in this
     * class switches back.
     */
    public void setContent(String content) {
        isPayCard = false;
        left_image.setVisibility(View.VISIBLE);
        left_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               parseActionType(KeyboardEnum.cancel);
            }
        });
        tv_content.setText(content);
        bottom_layout.setVisibility(View.GONE);
    }

    /**
     * 监听事件
     */

    View.OnClickListener mClick = new OnClickListener() {

        // Each key is matched by view id; a view whose id is not listed is ignored.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.pay_keyboard_zero) {
                parseActionType(KeyboardEnum.zero);
            } else if (v.getId() == R.id.pay_keyboard_one) {
                parseActionType(KeyboardEnum.one);
            } else if (v.getId() == R.id.pay_keyboard_two) {
                parseActionType(KeyboardEnum.two);
            } else if (v.getId() == R.id.pay_keyboard_three) {
                parseActionType(KeyboardEnum.three);
            } else if (v.getId() == R.id.pay_keyboard_four) {
                parseActionType(KeyboardEnum.four);
            } else if (v.getId() == R.id.pay_keyboard_five) {
                parseActionType(KeyboardEnum.five);
            } else if (v.getId() == R.id.pay_keyboard_sex) {
                parseActionType(KeyboardEnum.sex);
            } else if (v.getId() == R.id.pay_keyboard_seven) {
                parseActionType(KeyboardEnum.seven);
            } else if (v.getId() == R.id.pay_keyboard_eight) {
                parseActionType(KeyboardEnum.eight);
            } else if (v.getId() == R.id.pay_keyboard_nine) {
                parseActionType(KeyboardEnum.nine);
            } else if (v.getId() == R.id.pay_cancel) {
                parseActionType(KeyboardEnum.cancel);
            } else if (v.getId() == R.id.pay_sure) {
                parseActionType(KeyboardEnum.sure);
            } else if (v.getId() == R.id.pay_keyboard_del) {
                parseActionType(KeyboardEnum.del);
            }
        }
    };

    /**
     * The action type of the key picks the branch, not the key itself. Digits past six and deletes
     * on an empty list are dropped without a UI update. Confirm joins the digits in entry order,
     * so keys 1, 2, 3 give "123"; in pay-card mode that can be fewer than six. Cancel and confirm
     * do nothing while no listener is set, and confirm leaves mList as it was.
     */
    public void parseActionType(KeyboardEnum type) {
        if (type.getType() == KeyboardEnum.ActionEnum.add) {
            if (mList.size() < 6) {
                mList.add(type.getValue());
                updateUi();
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.delete) {
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.cancel) {
            if (listener != null) {
                listener.onCancelPay();
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.sure) {
            String payValue = "";
            for (int i = 0; i < mList.size(); i++) {
                payValue += mList.get(i);
            }
            if (listener != null) {
                listener.onSurePay(payValue);
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.longClick) {
            //清除
            mList.clear();
            updateUi();
        }
    }


    /**
     * Each branch fills the first n boxes from mList and blanks the rest, for n from 0 to 6.
     */
    private void updateUi() {
        if (mList.size() == 0) {
            pay_box1.setText("");
            pay_box2.setText("");
            pay_box3.setText("");
            pay_box4.setText("");
            pay_box5.setText("");
            pay_box6.setText("");
        } else if (mList.size() == 1) {
            pay_box1.setText(mList.get(0));
            pay_box2.setText("");
            pay_box3.setText("");
            pay_box4.setText("");
            pay_box5.setText("");
            pay_box6.setText("");
        } else if (mList.size() == 2) {
            pay_box1.setText(mList.get(0));
            pay_box2.setText(mList.get(1));
            pay_box3.setText("");
            pay_box4.setText("");
            pay_box5.setText("");
            pay_box6.setText("");
        } else if (mList.size() == 3) {
            pay_box1.setText(mList.get(0));
            pay_box2.setText(mList.get(1));
            pay_box3.setText(mList.get(2));
            pay_box4.setText("");
            pay_box5.setText("");
            pay_box6.setText("");
        } else if (mList.size() == 4) {
            pay_box1.setText(mList.get(0));
            pay_box2.setText(mList.get(1));
            pay_box3.setText(mList.get(2));
            pay_box4.setText(mList.get(3));
            pay_box5.setText("");
            pay_box6.setText("");
        } else if (mList.size() == 5) {
            pay_box1.setText(mList.get(0));
            pay_box2.setText(mList.get(1));
            pay_box3.setText(mList.get(2));
            pay_box4.setText(mList.get(3));
            pay_box5.setText(mList.get(4));
            pay_box6.setText("");
        } else if (mList.size() == 6) {
            pay_box1.setText(mList.get(0));
            pay_box2.setText(mList.get(1));
            pay_box3.setText(mList.get(2));
            pay_box4.setText(mList.get(3));
            pay_box5.setText(mList.get(4));
            pay_box6.setText(mList.get(5));
            // Only an add reaches size 6, since delete drops to 5 and clear to 0, so content mode
            // submits once each time the sixth digit is added; further digits are refused until
            // one is removed.
            if (!isPayCard) {
                parseActionType(KeyboardEnum.sure);
            }
        }
    }

    /**
     * Set through setOnPayListener; onSurePay receives the joined digits, and onCancelPay fires
     * from the cancel key or, in content mode, the left image.
     */
    public interface OnPayListener {
        void onCancelPay();

        void onSurePay(String passWord);
    }
}
