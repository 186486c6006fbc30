/*
 * Shows the merchant's payment QR code, shop name and merchant number, above a row of top tabs
 * that lead to a second code page. On lazy view creation the layout is inflated and bound, the tab
 * row is built, and the audit state is checked so that unregistered merchants are prompted to
 * register. Each time the fragment starts, it rereads the stored user, redraws the code and
 * registers itself with the application as the payment result receiver; stopping undoes this.
 * Payment results arrive through onResult and open a results screen.
 */
package com.peltenor.unionpay.ui.u_fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.listener.UnionpayResultReceiverListener;
import com.peltenor.unionpay.ui.u_cashier.NoStandardCodeActivity;
import com.peltenor.unionpay.ui.u_cashier.PerfectShopInformationActivity;
import com.peltenor.unionpay.ui.u_cashier.ResultsActivity;
import com.peltenor.unionpay.ui.u_user.MerchantRegisterActivity;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.peltenor.unionpay.widget.dialog.sweetDialog.SweetAlertDialog;
import com.peltenor.unionpay.widget.zxing.decoding.CreateQrCode;

/**
 * 收款码
 */

public class MainCashierFragment extends LazyFragment implements View.OnClickListener, UnionpayResultReceiverListener {
    public static final String INTENT_INT_INDEX = "index";
    public static final String TAG = "MainHomeFragment";

    /**
     * Parallel arrays chosen by initTopBlockLayout: index i of the names and of the images
     * describes the same tab.
     */
    private int[] mHomeTopBlockImgs;
    private String[] mHomeTopBlockNames;
    @Bind(R.id.home_top_Block_layout)
    LinearLayout mHomeTopBlockLayout;
    /**
     * Public and static, so one flag is shared by every instance; it is true between
     * onFragmentStartLazy and onFragmentStopLazy.
     */
    public static boolean isVisible = false;
    /**
     * Host activity captured in onAttach; it is the context for inflation, dialogs and intents
     * throughout this class.
     */
    private Activity instance;
    @Bind(R.id.shopName_tv)
    TextView shopName_tv;
    @Bind(R.id.tv_dnum)
    TextView tv_dnum;
    @Bind(R.id.img_code)
    ImageView img_code;
    /**
     * Packs the tab index and the lazy-load flag into the arguments bundle, so they survive
     * fragment recreation.
     */
    public static MainCashierFragment newInstance(int tabIndex, boolean isLazyLoad) {
        MainCashierFragment fragment = new MainCashierFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_INT_INDEX, tabIndex);
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflated with the activity from onAttach and no parent; setContentView hands the view to
        // the lazy base class.
        View view = LayoutInflater.from(instance).inflate(R.layout.main_cashier_fragment_layout, null);
        setContentView(view);
        // Binding must come before initTopBlockLayout, which writes into mHomeTopBlockLayout;
        // without it that field is null.
        ButterKnife.bind(this, view);
        initTopBlockLayout();
        // The boolean result is ignored here; the call only serves to show the registration prompt
        // when needed.
        authAudit();
    }

    /**
     * 小微商户审核检查
     *
     * @return
     */
    private boolean authAudit() {
        int audit = User.load().getAudit();
        boolean result = true;
        // Audit values -1 and 0 both count as not yet a merchant. For example, 0 returns false and
        // shows a dialog whose button dismisses it and opens merchant registration. Any other
        // value, such as 1, returns true with no dialog.
        if (audit == -1 || audit == 0) {
            result = false;
            UenDialogUtil.ConfirmDialog2(instance, "请完善信息,注册成为小微商户", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    Intent intent = new Intent(instance, MerchantRegisterActivity.class);
                    startActivity(intent);
                }
            });
        }
        return result;
    }

    /**
     * 小微商户审核检查
     *
     * @return
     */
    private boolean authAuditTerminal() {
        int audit = User.load().getAudit();
        boolean result = true;
        if (audit == -1 || audit == 0) {
            result = false;
            // Same audit test as authAudit, but it shows the terminal-auth dialog instead of the
            // registration prompt; onClick uses the result to gate the second tab.
            UenDialogUtil.AuthTerminalDialog(instance);
        }
        return result;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        isVisible = true;
        // Registers this fragment as the payment result receiver while it is started;
        // onFragmentStopLazy calls destroyUnListener to undo this.
        MyApplication.getInstance().setUnResultReceiverListener(this);
        // The user is reloaded on every start, so changes to the audit state, code or shop data
        // made on other screens appear when the page returns.
        int audit = User.load().getAudit();
        if (audit == -1 || audit == 0) {
            img_code.setImageResource(R.drawable.error);
        } else {
            User user = User.load();
            String qrcode = user.getQrcode();
            String shopName = user.getShopName();
            String mer_no = user.getMer_no();
            // A missing code may arrive as null, as an empty string or as the literal text null;
            // all three show the error image.
            if (qrcode == null || "".equals(qrcode) || qrcode.equals("null")) {
                img_code.setImageResource(R.drawable.error);
            } else {
                // Encodes the stored code text into a 420 by 420 bitmap, then overlays the app
                // logo before display.
                Bitmap codeBitemap = CreateQrCode.createCode(qrcode, 420, 420);
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.union_icon);
                // 将Logo图片添加到二维码图片
                Bitmap codeBitemapWithLogo = CreateQrCode.createCodeWithLogo(codeBitemap, logo);
                img_code.setImageBitmap(codeBitemapWithLogo);
            }
            // The shop name is set only when present; otherwise the text view keeps its layout
            // default.
            if (shopName != null && !"".equals(shopName) && !shopName.equals("null")) {
                shopName_tv.setText(shopName);
            }
            // The merchant number is hidden with INVISIBLE rather than GONE, so it keeps its space
            // in the layout.
            if (mer_no == null || "".equals(mer_no) || mer_no.equals("null")) {
                tv_dnum.setVisibility(View.INVISIBLE);
            } else {
                tv_dnum.setVisibility(View.VISIBLE);
                tv_dnum.setText(mer_no);
            }
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        isVisible = false;
        MyApplication.getInstance().destroyUnListener();
    }

    private void initTopBlockLayout() {
        // Picks one of four name and image array pairs from AppConfig by the app-wide flag; both
        // arrays of the pair are indexed together below, so the image array must be at least as
        // long as the names.
        switch (AppConfig.HOME_TOP_BANNER_FLAG) {
            case 1:
                mHomeTopBlockNames = AppConfig.HOME_TOP_BANNER_Name_1;
                mHomeTopBlockImgs = AppConfig.HOME_TOP_BANNER_IMGS_1;
                break;
            case 2:
                mHomeTopBlockNames = AppConfig.HOME_TOP_BANNER_Name_2;
                mHomeTopBlockImgs = AppConfig.HOME_TOP_BANNER_IMGS_2;
                break;
            case 3:
                mHomeTopBlockNames = AppConfig.HOME_TOP_BANNER_Name_3;
                mHomeTopBlockImgs = AppConfig.HOME_TOP_BANNER_IMGS_3;
                break;
            case 4:
                mHomeTopBlockNames = AppConfig.HOME_TOP_BANNER_Name_4;
                mHomeTopBlockImgs = AppConfig.HOME_TOP_BANNER_IMGS_4;
                break;
        }
        // Width 0 with weight 1 gives every tab an equal share of the row; the one params object
        // is reused for each tab.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // Cleared first, so building the row again when the view is recreated does not duplicate
        // tabs.
        mHomeTopBlockLayout.removeAllViews();
        for (int i = 0; i < mHomeTopBlockNames.length; i++) {
            View hView = LayoutInflater.from(instance).inflate(R.layout.item_home_top_block, null);
            ImageView mTopImg = (ImageView) hView.findViewById(R.id.home_top_block_img);
            TextView mTopName = (TextView) hView.findViewById(R.id.home_top_block_name);
            mTopImg.setBackgroundResource(mHomeTopBlockImgs[i]);
            mTopName.setText(mHomeTopBlockNames[i]);
            hView.setLayoutParams(params);
            //标签为名称，在onClick()中据此区分点击
            hView.setTag(mHomeTopBlockNames[i]);
            hView.setOnClickListener(this);
            mHomeTopBlockLayout.addView(hView);
        }
        mHomeTopBlockLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background_blue));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        instance = activity;
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void onClick(View v) {
        //传递的是text值
        String text = (String) v.getTag();
        // Tabs are matched by their position in mHomeTopBlockNames: index 0 is this page and only
        // shows a notice, and index 1 opens the second code page after the audit check; any
        // further tab does nothing.
        if (text.equals(mHomeTopBlockNames[0])) {
            UenDialogUtil.ConfirmDialog2(instance, "您已在收款码页面");
        } else if (text.equals(mHomeTopBlockNames[1])) {
            if (authAuditTerminal()) {
                //查看非标是否配置
                String jhqr = User.load().getJhqr();
                // A missing jhqr (null, empty or the text null) means the shop details are
                // incomplete, so the dialog leads to the shop information screen instead.
                if (jhqr == null || "".equals(jhqr) || jhqr.equals("null")) {
                    UenDialogUtil.ConfirmDialog2(instance, "请完善店铺信息", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            Intent intent = new Intent(instance, PerfectShopInformationActivity.class);
                            startActivity(intent);
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), NoStandardCodeActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onResult(String result) {
        // Forwards the payment result text to ResultsActivity under the extra key message.
        Intent intent = new Intent(getActivity(), ResultsActivity.class);
        intent.putExtra("message", result);
        startActivity(intent);
    }
}
