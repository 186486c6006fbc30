/*
 * Bridges the view layer and the network layer: each public method hands its arguments to an
 * ApiRequestImpl along with one shared HttpListener. That listener relays the request lifecycle
 * (start, success, failure, end) to whichever view callback the presenter was built with. Each
 * constructor sets only one callback type, so the other field stays null and the listener's null
 * checks route events to the one that is set. The callbacks only show or hide progress and pass on
 * either the raw response string or a bare failure signal; parsing is left to the receiver.
 */
package com.peltenor.unionpay.presenter;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.model.ApiRequestImpl;
import com.peltenor.unionpay.model.IApiRequest;
import com.peltenor.unionpay.ui.IViewNetListener;

public class ApiPresenter {
    /**
     * Set by the interface constructor; when non-null it takes precedence over the adapter-style
     * callback in every listener method.
     */
    private IViewNetListener iViewNetListener = null;
    private IViewNetListener.IViewNetAbstCLass iViewNetAbstCLass = null;

    public ApiPresenter(IViewNetListener.IViewNetAbstCLass iViewNetAbstCLass) {
        this.iViewNetAbstCLass = iViewNetAbstCLass;
        apiImpl = new ApiRequestImpl();
    }

    public ApiPresenter(IViewNetListener iViewNetListener) {
        this.iViewNetListener = iViewNetListener;
        apiImpl = new ApiRequestImpl();
    }

    /**
     * Assigned in both constructors, so every request method has an implementation to delegate to
     * as soon as the presenter exists.
     */
    private IApiRequest apiImpl;

    /**
     * Shared by every request this presenter sends, so concurrent requests report progress and
     * results to the same view callback; the callback fields are read when each event fires, not
     * when the listener is created.
     */
    HttpListener<String> listener = new HttpListener<String>() {
        @Override
        public void onStart(AbstractRequest<String> request) {
            super.onStart(request);
            if (iViewNetListener != null) {
                iViewNetListener.showProgress();
            } else if (iViewNetAbstCLass != null) {
                iViewNetAbstCLass.showProgress();
            }
        }

        @Override
        public void onSuccess(String s, Response<String> res) {
            super.onSuccess(s, res);
            if (iViewNetListener != null) {
                iViewNetListener.onSuccess(s);
            } else if (iViewNetAbstCLass != null) {
                iViewNetAbstCLass.onSuccess(s);
            }
        }

        // The HttpException and response are not forwarded; the view only learns that the request
        // failed, not why.
        @Override
        public void onFailure(HttpException e, Response<String> r) {
            super.onFailure(e, r);
            if (iViewNetListener != null) {
                iViewNetListener.onFailure();
            } else if (iViewNetAbstCLass != null) {
                iViewNetAbstCLass.onFailure();
            }
        }

        // Pairs with onStart to hide the progress indicator shown for the request.
        @Override
        public void onEnd(Response<String> res) {
            super.onEnd(res);
            if (iViewNetListener != null) {
                iViewNetListener.hideProgress();
            } else if (iViewNetAbstCLass != null) {
                iViewNetAbstCLass.hideProgress();
            }
        }
    };

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    public void login(String username, String password) {
        apiImpl.loginRequest(username, password, listener);
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号码
     * @param logo
     */
    public void getCode(String phone, String logo) {
        apiImpl.getCodeRequest(phone, logo, listener);
    }

    /**
     * 验证码校验
     *
     * @param phone    手机号码
     * @param passcode 验证码
     */
    public void verifycodeRequest(String phone, String passcode) {
        apiImpl.verifycodeRequest(phone, passcode, listener);
    }

    public void systeminfoRequest(int page) {
        apiImpl.systemInfoRequest(page, listener);
    }

    /**
     * @Title: wechatpublicnoRequest
     * @Description:微信公众号请求
     * @return: void
     */
    public void wechatpublicnoRequest() {
        apiImpl.wechatpublicnoRequest(listener);
    }

    /**
     * @Title: accountbalance
     * @Description:账户余额
     * @return: void
     */
    public void accountbalance() {
        apiImpl.accountbalanceRequest(listener);
    }

    /**
     * @param pwd
     * @param logo
     * @param passcode
     * @Title: paypasssetup
     * @Description:设置，修改支付密码
     * @return: void
     */
    public void paypasssetup(String pwd, String logo, String passcode) {
        apiImpl.paypasssetupRequest(pwd, logo, passcode, listener);
    }

    public void onermbbuylotterylistRequest(String page) {
        apiImpl.onermbbuylotterylistRequest(page, listener);
    }

    public void onermbbuygetgoodswinnerRequest(String goods_number) {
        apiImpl.onermbbuygetgoodswinnerRequest(goods_number, listener);
    }
}
