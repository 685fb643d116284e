package com.app.xiaoju.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.xiaoju.model.StsModel;

import java.io.File;

/**
 * Uploads a file to Aliyun OSS with STS credentials. The listener runs on the SDK's own thread.
 */
public class AliOss {

    public interface UpDateAliOssListener {
        void onSuccess(PutObjectRequest request, PutObjectResult result, String imgUrl);

        void onFail(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    public static void updateImageFile(Context context, String bucketName, String endpoint, String accessKeyId,
                                       String accessKeySecret, String securityToken, String objectKey,
                                       String filePath, final UpDateAliOssListener listener) {
        OSSClient oss = new OSSClient(context, endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
        // Path-style URL, as the upload itself is sent.
        final String imgUrl = endpoint + "/" + bucketName + "/" + objectKey;
        oss.asyncPutObject(new PutObjectRequest(bucketName, objectKey, filePath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        listener.onSuccess(request, result, imgUrl);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        listener.onFail(request, clientException, serviceException);
                    }
                });
    }

    /**
     * Uploads a picked image as "task/<first two hash characters>/<hash>.jpg", the hash being the
     * MD5 of the time and the file name: a hash starting "ab" gives "task/ab/<hash>.jpg".
     */
    public static void updateTaskImage(Context context, StsModel sts, String filePath, UpDateAliOssListener listener) {
        // A picked image that resolves to no file fails as an upload would.
        if (filePath == null) {
            listener.onFail(null, new ClientException("no file for the picked image"), null);
            return;
        }
        String imgName = MD5Util.md5(System.currentTimeMillis() + new File(filePath).getName());
        updateImageFile(context, sts.getBucketName(), sts.getEndpoint(), sts.getAccessKeyId(), sts.getAccessKeySecret(),
                sts.getSecurityToken(), "task/" + imgName.substring(0, 2) + "/" + imgName + ".jpg", filePath, listener);
    }
}
