package com.evretor.luoluo.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evretor.luoluo.model.ImgBean;
import com.evretor.luoluo.network.JavaBeanUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Uploads images one per thread and posts the whole list once every image in the batch has come
 * back.
 */
public class QiniuUtil {

    public static void uploadImage(String pickPath, int size, Handler handler, String token, List<ImgBean> resultImagePath, int index) {
        new Thread() {
            private SimpleDateFormat sdf;
            private UploadManager uploadManager;

            @Override
            public void run() {
                // The setting luoluo.upload, when set, names the upload host (host:port, plain http).
                String upload = System.getProperty("luoluo.upload");
                uploadManager = upload == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                        .zone(new FixedZone(new String[]{upload})).useHttps(false).build());
                sdf = new SimpleDateFormat("yyyyMMdd");
                // Keys are prefixed with the current yyyyMMdd date and the MD5 of the local path,
                // so the same file uploaded twice on one day gets the same key.
                String key = "hexiaozhu/" + "android/" + sdf.format(new Date()) + JavaBeanUtil.MD5(pickPath);
                uploadManager.put(pickPath, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Every completion is counted, a failure with no key, and the shared list
                        // is the caller's; size must equal the number of uploads in the batch.
                        // A completion may come on the upload's own thread, so counting is locked.
                        synchronized (resultImagePath) {
                        resultImagePath.add(new ImgBean(info.isOK() ? key : null, index));
                        Log.e("key", key + "    ---" + index);
                        if (size == resultImagePath.size()) {
                            boolean uploaded = true;
                            for (ImgBean img : resultImagePath) {
                                uploaded &= img.getUrl() != null;
                            }
                            Message message = new Message();
                            // what = 1 marks a finished batch; the obj carries ImgBean entries
                            // pairing keys with the caller's index, in completion order, or is
                            // null when an upload of the batch failed.
                            message.what = 1;
                            message.obj = uploaded ? resultImagePath : null;
                            handler.sendMessage(message);
                        }
                        }
                    }

                }, null);
            }
        }.start();
    }
}
