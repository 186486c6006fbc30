/*
 * Runs a small-merchant sign-up form: it collects shop, identity, bank-card and login details,
 * requests an SMS code for the card's phone number, lets the user pick a bank from a server list
 * and a city from a bundled province file, and then submits. onCreate binds the views and starts
 * the background work before it builds the bank dialog. A Handler starts a single background parse
 * of the province data, and the parse's success flag controls whether the city picker may open.
 * The submit button calls reminder, which checks each input in a fixed order and fills a fresh
 * SamRegister that the register request then sends. Each SMS code the server returns is stored
 * under the phone number it went to, and reminder checks the typed code against both the stored
 * code and the latest one.
 */
package com.peltenor.unionpay.ui.u_user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.BankResult;
import com.peltenor.unionpay.entity.JsonBean;
import com.peltenor.unionpay.entity.SamRegister;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.u_adapter.BankNameAdapter;
import com.peltenor.unionpay.util.GetJsonDataUtil;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.NoDoubleClickListener;
import com.peltenor.unionpay.util.StringUtils;
import com.peltenor.unionpay.util.VerifyUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MerchantRegisterActivity extends BaseActivity {
    /**
     * These are the message codes mHandler understands: one starts the province parse, one marks
     * the parse as finished, and one shows a failure toast.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Set to this activity in initView. initDialog and every prompt dialog use it, so initView has
     * to run before any of them.
     */
    private MerchantRegisterActivity instance;
    @Bind(R.id.shopName_tv)
    TextView shopName_tv;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.idCard_tv)
    TextView idCard_tv;
    @Bind(R.id.bankCard_tv)
    TextView bankCard_tv;
    @Bind(R.id.bankPhone_tv)
    TextView bankPhone_tv;
    @Bind(R.id.appUserName_tv)
    TextView appUserName_tv;
    @Bind(R.id.passWord_tv)
    TextView passWord_tv;

    @Bind(R.id.extendedManId_tv)
    TextView extendedManId_tv;
    @Bind(R.id.extendedOrgcCode_tv)
    TextView extendedOrgcCode_tv;
    @Bind(R.id.acqCode_tv)
    TextView acqCode_tv;
    @Bind(R.id.shopAddress_tv)
    TextView shopAddress_tv;
    /**
     * This is a layout, not a button; tapping it opens the city picker, which fills the address
     * field.
     */
    @Bind(R.id.location_btn)
    LinearLayout location_btn;

    @Bind(R.id.sms_tv)
    TextView sms_tv;
    @Bind(R.id.qrcode_btn)
    Button qrcode_btn;
    /**
     * Its click behaviour is set in initView through NoDoubleClickListener instead of by
     * annotation.
     */
    @Bind(R.id.nextsubmit)
    Button nextsubmit;

    @Bind(R.id.selector_bank)
    TextView selector_bank;

    private LoadingUtil loadingUtil;
    /**
     * Maps each phone number to the last code the server returned for that number. reminder uses
     * it to check that the number currently typed really received a code.
     */
    private Map<String, String> map;
    /**
     * Replaced by a new instance on every reminder call. The submit request sends whatever that
     * call filled in.
     */
    private SamRegister register;
    /**
     * Set to true on the Handler's thread once the province parse reports success. Until then the
     * city picker will not open.
     */
    private boolean isLoaded = false;
    /**
     * Holds the latest code returned by any SMS request, whichever number it was for. It stays
     * empty until the first successful request.
     */
    private String vcode = "";
    /**
     * Resend countdown, created in initView and started only after a code is sent successfully.
     */
    private TimeCount timer = null;
    private BankNameAdapter adapter;
    /**
     * The adapter reads this same list. initBankList replaces its contents in place, so the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private List<BankResult.BankMsg> sData;
    private AlertDialog dialog;
    private ListView mListView;
    private ProgressBar loadingView;
    private TextView loadfailView;
    private TextView dialog_title;
    /**
     * Kept so that a repeated load message cannot start a second parse thread.
     */
    private Thread thread;

    /**
     * Three picker levels filled side by side per province: options2Items.get(p) holds the city
     * names of province p, and options3Items.get(p).get(c) holds the areas of city c in that
     * province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * The chosen bank's id; 0 means no bank has been picked. In that case reminder leaves the
     * register's bank id unset.
     */
    private int bankId;
    /**
     * The stored user's id, read in initView. It is copied into the register only when it is not
     * 0.
     */
    private int userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_register);
        // The order matters: initView sets instance and binds the views, and initDialog then
        // builds the dialog with that instance.
        initView();
        initDialog();

    }

    /**
     * Builds the bank dialog once. Later opens reuse it and only reload the list.
     */
    private void initDialog() {
        sData = new ArrayList<>();
        adapter = new BankNameAdapter(sData, instance);
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        View view = LayoutInflater.from(instance).inflate(R.layout.address_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        mListView = (ListView) view.findViewById(R.id.mListView);
        loadingView = (ProgressBar) view.findViewById(R.id.loadingView);
        loadfailView = (TextView) view.findViewById(R.id.loadfailView);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        mListView.setAdapter(adapter);

        // Uses the clicked position as an index into sData directly; this matches the rows because
        // the adapter shows that same list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row writes the bank's name into the form and stores its id, which are
                // the two values reminder checks later.
                BankResult.BankMsg bankMsg = sData.get(position);
                selector_bank.setText(bankMsg.getBankName());
                bankId = bankMsg.getBankId();
                closeDialog();
            }
        });

        // Cancel only closes the dialog. selector_bank cleared both the name and the id before
        // opening, so cancelling leaves no bank chosen.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    /**
     * The guard keeps a second tap from repeating the setup while the dialog is open. The soft
     * keyboard is hidden first so it does not cover the dialog.
     */
    private void showDialog() {
        if (!dialog.isShowing()) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            dialog.show();
            // The window is styled after show. The layout params turn the dialog into a full-width
            // sheet pinned to the bottom, as tall as its content.
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.backgroud_gray_border);
            window.setWindowAnimations(R.style.dialoganim);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
    }

    private void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Fetches the bank list every time the dialog opens and shows one of three views: a spinner
     * while loading, the list on success, or a message text for no data, a server error or a
     * network failure.
     */
    private void initBankList() {

        new Api().getBankList(new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                mListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadfailView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("", "银行列表: " + s);
                mListView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                loadfailView.setVisibility(View.GONE);
                BankResult result = JSONObject.parseObject(s, BankResult.class);
                String respCode = result.getRespCode();
                // Only respCode 200 counts as success. An empty or null list then shows a no-data
                // message instead of an empty list view.
                if (respCode.equals("200")) {
                    List<BankResult.BankMsg> respMsg = result.getRespMsg();
                    if (respMsg != null && respMsg.size() > 0) {
                        // Clears the shared list before refilling it, so the rows match the new
                        // response exactly and no old banks remain.
                        sData.clear();
                        sData.addAll(respMsg);
                        adapter.notifyDataSetChanged();
                    } else {
                        mListView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        loadfailView.setVisibility(View.VISIBLE);
                        loadfailView.setText("暂无数据");
                    }
                } else {
                    // When a non-200 reply has no error text, none of the views change. The list
                    // then stays visible with whatever rows it held before.
                    String errorMessage = result.getErrorMessage();
                    if (errorMessage != null && !"".equals(errorMessage)) {
                        mListView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        loadfailView.setVisibility(View.VISIBLE);
                        loadfailView.setText(errorMessage);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                mListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                loadfailView.setVisibility(View.VISIBLE);
                loadfailView.setText("请检查您的网络!");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
            }
        });
    }


    /**
     * Prepares shared state before anything uses it: it binds the views, queues the province load,
     * creates a 60-second resend timer that ticks every second, and fills the name and password
     * from the stored user.
     */
    private void initView() {
        instance = MerchantRegisterActivity.this;
        ButterKnife.bind(instance);
        map = new HashMap<>();
        loadingUtil = new LoadingUtil(instance);
        // This only queues the message; mHandler then starts the parse on its own thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        timer = new TimeCount(60000, 1000);
        User user = User.load();
        String name = user.getName();
        String password = user.getPassword();
        userId = user.getUserId();
        // Skips a missing name, an empty name, or the literal text "null", so the field is never
        // filled with that text.
        if (name != null && !"".equals(name) && !name.equals("null")) {
            name_tv.setText(name);
        }
        // The password is written without the checks applied to the name.
        passWord_tv.setText(password);
        // reminder must run before the request because it creates and fills register. When a check
        // fails, reminder shows its own dialog and nothing is sent.
        nextsubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (reminder()) {
                    new Api().samRegister(register, listener);
                }
            }
        });
    }

    /**
     * Clears the previous choice before opening the dialog, so a cancelled pick leaves both the
     * shown name and bankId empty.
     */
    @OnClick(R.id.selector_bank)
    public void selector_bank() {
        selector_bank.setText("");
        bankId = 0;
        showDialog();
        dialog_title.setText("选择银行");
        initBankList();
    }

    @OnClick(R.id.qrcode_btn)
    public void qrcode_btn() {
        getCodeRequest();
    }

    /**
     * Checks the card's phone number and then asks the server for a code. On a 200 reply the code
     * goes into vcode and into map under that number, and the resend timer starts.
     */
    private void getCodeRequest() {
        final String phoneNum = bankPhone_tv.getText().toString().trim();
        // An empty field and a malformed number each get their own prompt, and neither case sends
        // a request.
        if (phoneNum == null || "".equals(phoneNum)) {
            UenDialogUtil.ConfirmDialog2(instance, "请先填写手机号");
        } else {
            if (!VerifyUtils.isMobileNo(phoneNum)) {
                UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号码！");
            } else {
                new Api().smsCode(phoneNum, new HttpListener<String>() {
                    @Override
                    public void onStart(AbstractRequest<String> request) {
                        super.onStart(request);
                        loadingUtil.showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String s, Response<String> response) {
                        super.onSuccess(s, response);
                        // the response carries the code itself, so it is not logged
                        Log.d("", "短信验证码: 已返回");
                        // A null parse result is ignored without a message. A non-200 code shows
                        // the server's error text when there is any.
                        Map result = JSONObject.parseObject(s, Map.class);
                        if (result != null) {
                            String respCode = (String) result.get("respCode");
                            if ("200".equals(respCode)) {
                                // respMsg carries the code itself. For example, a request for
                                // number A that returns 1234 leaves vcode at 1234 and map as
                                // {A=1234}.
                                vcode = (String) result.get("respMsg");
                                map.put(phoneNum, vcode);
                                // The timer starts only after a 200 reply, so a failed send leaves
                                // the button clickable.
                                timer.start();
                            } else {
                                String errorMessage = (String) result.get("errorMessage");
                                if (errorMessage != null && !"".equals(errorMessage)) {
                                    UenDialogUtil.ConfirmDialog2(instance, errorMessage);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<String> response) {
                        super.onFailure(e, response);
                        loadingUtil.dismissLoadingDialog();
                        UenDialogUtil.ConfirmDialog2(instance, "验证码发送失败");
                    }

                    @Override
                    public void onEnd(Response<String> response) {
                        super.onEnd(response);
                        // onEnd closes the spinner whatever the outcome, including a success that
                        // shows no dialog.
                        loadingUtil.dismissLoadingDialog();
                    }
                });
            }
        }
    }

    /**
     * Resend countdown. While it runs, the code button cannot be clicked and shows the seconds
     * left; when it ends, the button gets its label back and becomes clickable again.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            qrcode_btn.setText("获取验证码");
            qrcode_btn.setClickable(true);
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            qrcode_btn.setClickable(false);
            // Integer division rounds down, so 45500 ms left shows as 45.
            qrcode_btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    /**
     * 检测输入框信息
     *
     * @return 全部输入有效时为 true
     */
    public boolean reminder() {
        // Stops at the first failing check, shows one dialog for it and returns false. register
        // keeps the fields set up to that point, but it is only sent when every check passes and
        // this returns true.
        boolean b = false;
        register = new SamRegister();
        String shopName = checkStr(shopName_tv);
        if (shopName == null) {
            UenDialogUtil.ConfirmDialog2(instance, "请填写店铺名");
        } else {
            // The shop name needs at least 4 characters after trimming; for example, " abc " trims
            // to "abc", which has length 3 and is rejected.
            if (shopName.length() >= 4) {
                register.setShopName(shopName);
                String name = checkStr(name_tv);
                if (name == null) {
                    UenDialogUtil.ConfirmDialog2(instance, "请填写本人姓名");
                } else {
                    register.setName(name);
                    String idCard = checkStr(idCard_tv);
                    if (idCard == null) {
                        UenDialogUtil.ConfirmDialog2(instance, "请填写本人身份证号");
                    } else {
                        register.setIdCard(idCard);
                        String bankCard = checkStr(bankCard_tv);
                        if (bankCard == null) {
                            UenDialogUtil.ConfirmDialog2(instance, "请填写本人银行卡号");
                        } else {
                            register.setBankCard(bankCard);
                            // The bank is checked by the name shown in selector_bank, while the id
                            // is copied only when it is not 0.
                            String opening = checkStr(selector_bank);
                            if (opening == null) {
                                UenDialogUtil.ConfirmDialog2(instance, "请选择开户行");
                            } else {
                                if (bankId != 0) {
                                    register.setBankId(bankId);
                                }
                                String bankPhone = checkStr(bankPhone_tv);
                                if (bankPhone == null) {
                                    UenDialogUtil.ConfirmDialog2(instance, "请填写银行卡绑定的手机号");
                                } else {
                                    // Uses the same phone-number rule as the SMS request.
                                    if (!VerifyUtils.isMobileNo(bankPhone)) {
                                        UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号码！");
                                    } else {
                                        register.setBankPhone(bankPhone);
                                        String appUserName = checkStr(appUserName_tv);
                                        if (appUserName == null) {
                                            UenDialogUtil.ConfirmDialog2(instance, "请填写登录用户名");
                                        } else {
                                            register.setAppUserName(appUserName);
                                            String passWord = checkStr(passWord_tv);
                                            if (passWord == null) {
                                                UenDialogUtil.ConfirmDialog2(instance, "请填写登录密码");
                                            } else {
                                                // The password must be 6 to 20 characters long,
                                                // inclusive. The character check and the
                                                // letter-and-digit check follow, each with its own
                                                // message.
                                                if (passWord.length() < 6 || passWord.length() > 20) {
                                                    UenDialogUtil.ConfirmDialog2(instance, "密码长度只能为6~20位");
                                                } else {
                                                    if (!VerifyUtils.validatePassword(passWord)) {
                                                        UenDialogUtil.ConfirmDialog2(instance, "密码不能含有特殊字符");
                                                    } else {
                                                        if (!StringUtils.containNumberAndChar(passWord)) {
                                                            UenDialogUtil.ConfirmDialog2(instance, "密码必须包含至少一个数字和字母!");
                                                        } else {
                                                            register.setPassWord(passWord);
                                                            // The next three fields are optional: blank input is
                                                            // sent as an empty string instead of being left
                                                            // unset.
                                                            String extendedManId = checkStr(extendedManId_tv);
                                                            if (extendedManId == null) {
                                                                register.setExtendedManId("");
                                                            } else {
                                                                register.setExtendedManId(extendedManId);
                                                            }
                                                            String extendedOrgcCode = checkStr(extendedOrgcCode_tv);
                                                            if (extendedOrgcCode == null) {
                                                                register.setExtendedOrgcCode("");
                                                            } else {
                                                                register.setExtendedOrgcCode(extendedOrgcCode);
                                                            }
                                                            String acqCode = checkStr(acqCode_tv);
                                                            if (acqCode == null) {
                                                                register.setAcqCode("");
                                                            } else {
                                                                register.setAcqCode(acqCode);
                                                            }
                                                            // The address is required; the city picker fills it,
                                                            // and the user can also type it.
                                                            String shopAddress = checkStr(shopAddress_tv);
                                                            if (shopAddress == null) {
                                                                UenDialogUtil.ConfirmDialog2(instance, "请填写地址");
                                                            } else {
                                                                register.setShopAddress(shopAddress);
                                                                String sms_tvStr = checkStr(sms_tv);
                                                                if (sms_tvStr == null) {
                                                                    UenDialogUtil.ConfirmDialog2(instance, "请填写验证码");
                                                                } else {
                                                                    // The code is checked in steps. For example, if 1234
                                                                    // was requested for A and the phone was then changed
                                                                    // to B, map has nothing for B, so a new request is
                                                                    // asked for. If B later got 5678 and the phone is
                                                                    // switched back to A, map gives 1234, which is not
                                                                    // the latest code 5678, so again a new request is
                                                                    // asked for. Only when the number's stored code is
                                                                    // the latest one is the typed code compared.
                                                                    String phoneNum = bankPhone_tv.getText().toString().trim();
                                                                    if (vcode == null || "".equals(vcode)) {
                                                                        UenDialogUtil.ConfirmDialog2(instance, "请先申请验证码");
                                                                    } else {
                                                                        String sentCode = map.get(phoneNum);
                                                                        if (sentCode == null || "".equals(sentCode)) {
                                                                            UenDialogUtil.ConfirmDialog2(instance, "请先申请验证码");
                                                                        } else {
                                                                            if (!sentCode.equals(vcode)) {
                                                                                UenDialogUtil.ConfirmDialog2(instance, "请先申请验证码");
                                                                            } else {
                                                                                if (!sms_tvStr.equals(vcode)) {
                                                                                    UenDialogUtil.ConfirmDialog2(instance, "验证码填写错误");
                                                                                } else {
                                                                                    b = true;
                                                                                    // The user id is attached only when the stored user
                                                                                    // has a nonzero id.
                                                                                    if (userId != 0) {
                                                                                        register.setUserId(userId);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                UenDialogUtil.ConfirmDialog2(instance, "店铺名长度不能小于4位");
            }

        }
        return b;
    }

    /**
     * Returns the trimmed text, or null when nothing is left after trimming, so callers test a
     * single value for blank input. For example, "  " gives null and " ab " gives "ab".
     */
    public String checkStr(TextView tv) {
        String shopName = tv.getText().toString().trim();
        if (shopName == null || "".equals(shopName)) {
            shopName = null;
        }
        return shopName;
    }


    /**
     * Hides the keyboard, then opens the picker only after the province parse has reported
     * success. Before that it shows a toast asking the user to wait.
     */
    @OnClick(R.id.location_btn)
    public void location_btn() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        if (isLoaded) {
            ShowPickerView();
        } else {
            Toast.makeText(instance, "数据暂未解析成功，请等待", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two-level picker, province then city. The chosen city name, not the province, is written to
     * the address field. options3Items is not passed to the picker, so no area level is offered.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options2Items.get(options1).get(options2);
                // For example, options1 = 2 and options2 = 0 give the first city of the third
                // province.
                shopAddress_tv.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .setOutSideCancelable(false)//点击外部不关闭
                .build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Handles messages on the thread that created the activity, so isLoaded is only written there.
     * The parse thread reaches it only by sending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    Toasts.showText("解析数据失败");
                    break;
            }
        }
    };

    /**
     * Runs on the parse thread. It reads province.json, turns it into province beans, and fills
     * the three picker levels so that index p refers to the same province in each level.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//读取 province.json 数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For example, a province with city X (areas a and b) and city Y (no areas) adds [X, Y] to
        // options2Items and [[a, b], [""]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                }

                for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // 全部省份解析完再通知加载成功；省份为空时不通知，isLoaded 仍为 false
        if (!jsonBean.isEmpty()) {
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }


    }

    /**
     * Parses a JSON array into beans one element at a time with Gson. Any exception is printed,
     * and the beans parsed so far are returned, so bad or missing data gives a short or empty list
     * instead of an error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * Submit listener. It shows a spinner at the start and closes it at the end. A 200 reply
     * closes the screen and posts 201; another code shows the server's message; a missing body or
     * missing code shows a generic error dialog.
     */
    private HttpListener<String> listener = new HttpListener<String>() {
        @Override
        public void onStart(AbstractRequest<String> request) {
            super.onStart(request);
            loadingUtil.showLoadingDialog();
        }

        @Override
        public void onSuccess(String s, Response<String> response) {
            super.onSuccess(s, response);
            Log.i("", "小微商户注册: ===>" + s);
            Map result = JSONObject.parseObject(s);
            if (result != null) {
                String respCode = (String) result.get("respCode");
                if (respCode != null && !"".equals(respCode)) {
                    if (respCode.equals("200")) {
                        Toasts.showText("小微商户注册成功");
                        // finish only schedules the screen to close, so the next line still runs
                        // and posts the integer 201 on the default EventBus.
                        finish();
                        EventBus.getDefault().post(new Integer(201));
                    } else {
                        String errorMessage = (String) result.get("errorMessage");
                        if (errorMessage != null && !"".equals(errorMessage)) {
                            UenDialogUtil.ConfirmDialog2(instance, errorMessage);
                        }
                    }
                } else {
                    UenDialogUtil.ConfirmDialog2(instance, "异常");
                }
            } else {
                UenDialogUtil.ConfirmDialog2(instance, "异常");
            }

        }

        @Override
        public void onFailure(HttpException e, Response<String> response) {
            super.onFailure(e, response);
            // A network failure closes the spinner and shows a dialog asking the user to check the
            // connection.
            loadingUtil.dismissLoadingDialog();
            UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
        }

        @Override
        public void onEnd(Response<String> response) {
            super.onEnd(response);
            loadingUtil.dismissLoadingDialog();
        }
    };
}
