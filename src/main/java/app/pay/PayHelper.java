/*
 * Starts Alipay and WeChat payments. startAlipay stores the order number and runs the blocking
 * payV2 call on a new thread. The result map goes as a Message to payHandler, which runs on the
 * Looper of the thread that built this helper, so the helper must be created on a thread with a
 * Looper, normally the main thread. On a success status the handler posts a BuyPlaceholder with
 * the stored order number to the default EventBus. startWechatPay only sends a PayReq, and its
 * outcome comes back outside this class.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quanenia.zealfidolphin.common.payUtils.PayResult;
import com.quanenia.zealfidolphin.http.model.PayBean;

import app.buy.BuyPlaceholder;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayHelper{
    /**
     * The order being paid with Alipay, reported with the success event.
     */
    private String orderNo;

    private void runAlipayTask(Activity activity,String sign){
        PayTask aliTask=new PayTask(activity);
        Map<String,String> result=aliTask.payV2(sign,true);
        Message msg=Message.obtain();
        msg.obj=result;
        payHandler.sendMessage(msg);
    }

    public void startAlipay(Activity activity,String sign,String orderNo){
        // Set before the thread starts. A second call before the first result arrives replaces it,
        // so the event reports the newest order.
        this.orderNo=orderNo;
        Runnable alipayRunnable=()->{
            runAlipayTask(activity,sign);
        };
        Thread alipayThread=new Thread(alipayRunnable);
        alipayThread.start();
    }

    public void startWechatPay(Context context, PayBean payInfo){
        // A null bean or an empty appid sends nothing.
        if(payInfo==null || TextUtils.isEmpty(payInfo.getAppid())){
            return ;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "WECHAT_APP_ID";
        request.partnerId = payInfo.getPartnerid();
        request.prepayId= payInfo.getPrepayid();
        request.packageValue = payInfo.getPackageValue();
        request.nonceStr= payInfo.getNoncestr();
        request.timeStamp= payInfo.getTimestamp();
        request.sign= payInfo.getSign();
        // Comes back in PayResp.extData to WXPayEntryActivity.
        request.extData= payInfo.getOrderNo();
        msgApi.sendReq(request);
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            // obj is always the map set by runAlipayTask.
            Map<String,String> rawInfo=(Map<String,String>)msg.obj;
            PayResult payResult=new PayResult(rawInfo);
            payResult.getResult();
            // "9000" 表示支付成功
            if(TextUtils.equals(payResult.getResultStatus(),"9000")){
                // Any other status returns without posting an event.
                BuyPlaceholder placeholder=new BuyPlaceholder(1,orderNo);
                EventBus.getDefault().post(placeholder);
            }
        }
    };
}
