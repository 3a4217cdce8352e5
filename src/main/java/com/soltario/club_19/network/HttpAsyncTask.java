/*
 * Runs one HTTP request as an AsyncTask: doInBackground checks connectivity, then hands the
 * parameters to the subclass's doWorkBackground on the worker thread, and onPostExecute routes the
 * returned HttpResult to onPostSuccessExecute or onPostFailExecute by its status code. An optional
 * progress dialog is shown before the work and dismissed after it or on cancel. Both steps are
 * posted to the main looper and share the mDialog field. setShowProgressDialog and
 * setDialogMessage must be called before execute, because onPreExecute reads them.
 */
package com.soltario.club_19.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.dialog.CustomProgressDialog;
import com.soltario.club_19.utils.HttpUtils;
import com.soltario.club_19.utils.LogFactory;
import com.soltario.club_19.utils.StringUtils;

import org.slf4j.Logger;

public abstract class HttpAsyncTask<T> extends AsyncTask<T, Void, HttpResult>
{
    protected Logger logger = LogFactory.getLogger(getClass());
    protected Context mContext;


    private boolean mIsShowProgressDialog = false;
    /**
     * 回调接口
     */
    protected HttpAsyncTaskResultCallBack resultCallBack = null;

    private CustomProgressDialog mDialog = null;

    public HttpAsyncTask(Context context)
    {
        this.mContext = context;
    }

    public void setShowProgressDialog(boolean isShowProgressDialog) {
        this.mIsShowProgressDialog = isShowProgressDialog;
    }

    private String mMessage;
    public void setDialogMessage(String message){
        mMessage = message;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // 显示加载进度条
        if(mIsShowProgressDialog){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built on the first show and kept in mDialog, so the later
                    // dismiss posts act on the same instance.
                    if(mDialog == null){
                        mDialog = new CustomProgressDialog(mContext);
                        mDialog.setCanceledOnTouchOutside(false);
                    }
                    // A blank or null message skips setMessage, so the dialog keeps whatever text
                    // it already had.
                    if (!StringUtils.isBlank(mMessage)){
                        mDialog.setMessage(mMessage);
                    }
                    mDialog.show();
                }
            });
        }

    }



    /**
     * 在后台操作中执行
     *
     * @param t
     * @return
     */
    public abstract HttpResult doWorkBackground(T... t);

    /**
     * 后台操作中成功执行后的操作
     * @param result
     */
    public abstract void onPostSuccessExecute(HttpResult result);


    /**
     * 后台操作中执行失败后返回的操作
     */
    public abstract void onPostFailExecute(HttpResult result);


    @Override
    protected final HttpResult doInBackground(T... t)
    {
        HttpResult result;
        /**  检查网络连接状态 */
       if (HttpUtils.isConnect()){
            // Runs on the worker thread. If the subclass returns null, neither callback runs
            // later.
            result = doWorkBackground(t);
        } else {
            // No request is tried while offline. Status -3 makes isSuccess false, so
            // onPostFailExecute receives this result.
            result = new HttpResult();
            result.setStatusCode(HttpResult.NETWORK_UNAVAILABLE);
        }
        return result;
    }


    @Override
    final protected void onPostExecute(final HttpResult result)
    {
        super.onPostExecute(result);

        // The dismiss is only queued, so it runs after this method returns, that is, after the
        // success or fail callback below has run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 隐藏掉加载进度条
                if (mIsShowProgressDialog && mDialog != null){
                    mDialog.dismiss();
                }

            }
        });

        // Any status other than IS_SUCCESS (0) goes to onPostFailExecute, including the default -2
        // and the timeout -1.
        if (result != null) {
            if (result.isSuccess())
            {
                onPostSuccessExecute(result);
            }
            else
            {
                onPostFailExecute(result);
            }
        }
    }
    @Override
    protected void onCancelled() {
        super.onCancelled();
        // 隐藏掉加载进度条
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is dismissed when the dialog was never created, for example when cancel
                // comes before the queued show has run, or when it is no longer showing.
                if (mIsShowProgressDialog && mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示提示
     *
     * @param content
     */
    protected void showToast(String content)
    {
        Toast.makeText(MainApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
    }

    // --------------------------------------------------------------- 回调函数 start
    /**
     * 当添加 AsyncTask 执行后结果的监听器
     *
     * @param callBack
     */
    public void addHttpAsyncTaskResultCallBack(HttpAsyncTaskResultCallBack callBack)
    {
        // Only one callback is held, so a second call replaces the first.
        this.resultCallBack = callBack;
    }

    /**
     * 数据返回后接口的回调
     */
    public interface HttpAsyncTaskResultCallBack
    {
        void onResult(boolean isSuccess, String resultMessage);
    }
    // --------------------------------------------------------------- 回调函数 end

    /**
     * 对网络接口请求返回的字符串进行处理，将JSON格式字符串转换成数据对象
     * @param strResult 要解析的字符串
     * @param clazz 要转换的对象类型
     * @return T 类型的实例对象
     */
    public T parseData(String strResult, Class<T> clazz)
    {
        // Gson fills clazz by field name. Fields absent from the JSON keep their default values,
        // and T is the same type as the task's parameters.
        Gson gson = new Gson();
        return gson.fromJson(strResult, clazz);
    }
}
