/*
 * Sends link cards and local images to WeChat through the OpenSDK IWXAPI taken from WxApiHolder.
 * Each request gets a transaction id from the current time in milliseconds and a scene for chat or
 * moments. Image files are handed over as FileProvider content URIs, after read permission on them
 * is granted to the receiving package.
 */
package com.cyrezo.ai.xinjian.thirdPartyPlate.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import wechat.WxApiHolder;

import java.io.File;

public class WechatShare {
    private Context context;
    private IWXAPI api;
    public WechatShare(Context context){
        this.context = context;;
        // The same api object serves every send from this instance.
        api = WxApiHolder.getApi();
    }
    /**
     * Returns a bitmap scaled by ratio on both axes with filtering, so the aspect ratio is kept.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix m = new Matrix();
        m.setScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),origin.getHeight(), m, true);
    }
    /**
     * Shares a fixed file named 123.jpg from the external files directory to a chat, with a fixed
     * description.
     */
    private void shareSampleImage(){
        WXTextObject textObject = new WXTextObject();
        textObject.text = "111111";

        WXImageObject imageObject = new WXImageObject();

        String fileUrl = context.getExternalFilesDir(null).getAbsolutePath() + "/" + "123.jpg";
        File imgFile = new File(fileUrl);
        // Existence only shows a toast; the request is built and sent either way.
        if (imgFile.exists()) {
            ToastUtils.showLongToast("文件存在");
        }
        Uri uri = FileProvider.getUriForFile(context, "com.cyrezo.agent.agentverse.fileprovider", imgFile);
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imageObject.imagePath = uri.toString();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.description = "22222";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
    /**
     * Sends a link card with title and content. A null thumbnail is replaced by a bundled
     * drawable, and the thumbnail is then scaled so its width is at most 100 dp.
     */
    public void shareWebPage(String title, String content, String webUrl, Bitmap thumbImage, int scene) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = content;
        float maxThumbWidth = ResourceUtils.dpToPx(App.getInstance(), 100);
        if (thumbImage == null) {
            thumbImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_default_thumb);
        }
        float width = thumbImage.getWidth();
        // Example: if 100 dp is 300 px, a 600 px wide image gets ratio 0.5 and comes out 300 px
        // wide, while a 200 px image keeps ratio 1.
        float ratio = width > maxThumbWidth ? maxThumbWidth / width : 1;
        Bitmap bitmap = scaleBitmap(thumbImage, ratio);
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 0 selects a chat and 1 the timeline; any other value leaves req.scene as the request was
        // created.
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }
    /**
     * Shares a local image to a chat; a missing file shows a toast and returns without sending.
     */
    public void shareImage(String fileUrl){

        WXImageObject imageObject = new WXImageObject();
        File imgFile = new File(fileUrl);
        if (!imgFile.exists()) {
            ToastUtils.showLongToast("文件不存在");
            return;
        }
        // getUriForFile throws IllegalArgumentException unless the manifest declares this
        // authority with a path that covers the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imgFile);
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imageObject.imagePath = uri.toString();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }


}
