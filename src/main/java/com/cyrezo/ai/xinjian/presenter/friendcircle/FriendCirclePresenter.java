/*
 * Publishes a friend-circle post through a chain of asynchronous stages. publishPost stores the
 * draft and checks the network. Images that exist only as local files are uploaded to OSS with a
 * freshly requested token. Every image not yet approved, plus any text, is then sent for review,
 * and the post is submitted with the reviewed object keys only when all reviews pass. Two maps
 * keyed by local image path carry results between stages and are not cleared by publishPost, so a
 * retry skips images already uploaded or approved, while atomic counters track how many uploads
 * and reviews have not yet succeeded.
 */
package com.cyrezo.ai.xinjian.presenter.friendcircle;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.huawei.hms.framework.common.NetworkUtil;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.friendcircle.FriendCircleCache;
import com.cyrezo.ai.xinjian.entity.friendcircle.OssUploadToken;
import com.cyrezo.ai.xinjian.oos.OssUploader;
import com.cyrezo.ai.xinjian.utils.DebugLog;
import com.cyrezo.ai.xinjian.utils.FileUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;

import data.DataManager;
import friendcircle.FriendCircleContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class FriendCirclePresenter extends BasePresenter<FriendCircleContract.FriendCircleView> implements FriendCircleContract.PublishPresenter {
    private final String TAG = "FriendCirclePresenter";
    @NonNull
    private DataManager dataManager;
    private String content;
    @NonNull
    private List<FriendCircleCache.ImageItem> imageItems;
    private ArrayList<String> atAgentIdList;
    private ArrayList<String> atUserIdList;
    /**
     * Visibility value sent with the post; each publishPost call replaces the default of 1.
     */
    private int publicState = 1;
    /**
     * Holds the token request and later the submit request; each replaces the previous one.
     */
    private Disposable disposable;
    /**
     * Collects every review subscription so detachView can cancel them all; clear also leaves the
     * container reusable.
     */
    private CompositeDisposable auditDisposables = new CompositeDisposable();
    private AtomicInteger pendingUploads = new AtomicInteger();
    /**
     * Set to the number of images sent for review and decremented only on code 0, so once reviews
     * finish it equals the number of rejected or failed images.
     */
    private AtomicInteger pendingAudits = new AtomicInteger();
    /**
     * 1 while non-empty text has not passed review, 0 otherwise.
     */
    private AtomicInteger pendingTextAudits = new AtomicInteger();
    /**
     * Reset by publishPost and raised by startPublish, so the submit request is sent at most once
     * per publishPost call.
     */
    private AtomicInteger publishCount = new AtomicInteger();
    /**
     * Local path to uploaded URL; written by upload callbacks and read when choosing what to
     * review.
     */
    private Map<String, String> imgPathToUrl = new HashMap<>();
    /**
     * Local path to the object key that passed review or was already approved. Its values, taken
     * in image order, become the file references of the post.
     */
    private Map<String, String> imgPathToAuditKey = new HashMap<>();

    public FriendCirclePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        this.imageItems = new ArrayList<>();
        imgPathToUrl = new HashMap<>();
        imgPathToAuditKey = new HashMap<>();
    }

    @Override
    public void publishPost(@Nullable String content, @NonNull List<? extends FriendCircleCache.ImageItem> imageItems, @NonNull ArrayList<String> atAgentId, @NonNull ArrayList<String> atUserId, int publicState) {
        // Null content becomes empty, so the later isEmpty checks skip text review.
        this.content = (content != null) ? content : "";
        this.atAgentIdList = atAgentId;
        this.atUserIdList = atUserId;
        // The presenter keeps its own list, so changes to the caller's list do not affect the post
        // in progress.
        this.imageItems.clear();
        if (imageItems != null && !imageItems.isEmpty()) {
            this.imageItems.addAll(imageItems);
        }
        this.publicState = publicState;
        // Without this reset, startPublish would refuse to submit a second attempt.
        publishCount.set(0);
        checkUploadImages();
    }

    @Override
    public void detachView() {
        super.detachView();
        if (disposable != null) {
            disposable.dispose();
        }
        auditDisposables.clear();
    }

    private void showAuditMessage() {
        // This runs only after every review has emitted, so any counter still above zero means
        // that part was rejected or its request failed.
        if (pendingTextAudits.get() > 0 && pendingAudits.get() > 0) {
            // 内容和图片通不过
            getView().onPublishResult(-1, ResourceUtils.getString(R.string.S3));
        } else if (pendingTextAudits.get() > 0) {
            // 内容通不过
            getView().onPublishResult(-1, ResourceUtils.getString(R.string.T3));
        } else if (pendingAudits.get() > 0) {
            // 图片通不过
            List<String> failedList = getImagesToAudit();
            // With a single image the generic image message is enough. With several, the message
            // names their positions: for three images where the first and third failed, res
            // becomes U3+"1", then V3, then U3+"3", and is formatted into Q3.
            String message = ResourceUtils.getString(R.string.R3);
            if (imageItems.size() > 1) {
                StringBuilder res = new StringBuilder();
                for (String item : failedList) {
                    // Positions are 1-based for display; a failed path no longer in imageItems is
                    // left out.
                    int index = indexOfImage(item, imageItems);
                    if (index >= 0) {
                        if (res.length() > 0) {
                            res.append(ResourceUtils.getString(R.string.V3));
                        }
                        res.append(ResourceUtils.getString(R.string.U3) + (index + 1));
                    }
                }

                message = ResourceUtils.formatString(R.string.Q3, res.toString());
            }
            getView().onPublishResult(-1, message);
        } else {
            // 全过了
            startPublish();
        }
    }

    /**
     * Returns the first position whose imgPath matches, or -1. TextUtils.equals treats two nulls
     * as equal and does not throw on null.
     */
    private int indexOfImage(String filePath, List<FriendCircleCache.ImageItem> imageItems) {
        final int size = imageItems.size();
        for (int index = 0; index < size; index++) {
            if (TextUtils.equals(filePath, imageItems.get(index).imgPath)) {
                return index;
            }
        }
        return -1;
    }

    private void uploadImageFile(final String imagePath, final OssUploadToken ossUploadToken, final ObservableEmitter emitter) throws Exception {
        startUploadImageWithToken(imagePath, ossUploadToken, emitter);
    }

    /**
     * Queues one review per image that still needs it, plus one for non-empty text, runs them in
     * parallel and decides the outcome in showAuditMessage once they all complete.
     */
    private void startAuditImages() {
        final List<String> files = getImagesToAudit();
        List<Observable<String>> observableList = new ArrayList<>();
        if (!files.isEmpty()) {
            for (final String imgPath : files) {
                // auditImage always completes its emitter, so the merged stream waits for every
                // image whatever the verdict.
                Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        auditImage(imgPath, emitter);
                    }
                }).subscribeOn(Schedulers.io());
                observableList.add(observable);
            }
        }

        // Set after the observables are built but before subscribing, so every verdict decrements
        // from the full count.
        pendingAudits.set(files.size());
        pendingTextAudits.set(TextUtils.isEmpty(content) ? 0 : 1);

        DebugLog.debug(TAG, "startAuditImages begin auditImageCnt=" + pendingAudits.get() + " auditTextCnt=" + pendingTextAudits.get());
        // 添加文本审核任务
        if (!TextUtils.isEmpty(content)) {
            Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    auditContent(content, emitter);
                }
            }).subscribeOn(Schedulers.io());
            observableList.add(observable);
        }

        // Merging an empty list completes at once, so a post with no text and nothing to review
        // goes straight to showAuditMessage and then startPublish. auditImage and auditContent
        // never call onError on their emitters.
        Observable.merge(observableList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                DebugLog.debug(TAG, "startAuditImages onNext total=" + pendingAudits.get() + " s=" + s);
            }

            @Override
            public void onError(Throwable e) {
                DebugLog.debug(TAG, "startAuditImages onError=");
                showAuditMessage();
            }

            @Override
            public void onComplete() {
                DebugLog.debug(TAG, "startAuditImages onComplete auditImageCnt=" + pendingAudits.get() + " auditTextCnt=" + pendingTextAudits.get());
                showAuditMessage();
            }
        });
    }

    private void startPublish() {
        // Makes a repeated call within one attempt a no-op.
        if (publishCount.get() > 0) {
            return;
        }
        DebugLog.debug(TAG, "startPublish");
        publishCount.incrementAndGet();
        List<String> fileRef = new ArrayList<>();
        // References follow imageItems order; an image with no recorded key, or an empty key, is
        // left out of the post.
        for (FriendCircleCache.ImageItem item : imageItems) {
            String path = item.imgPath;
            if (imgPathToAuditKey.containsKey(path)) {
                String value = imgPathToAuditKey.get(path);
                if (!TextUtils.isEmpty(value)) {
                    fileRef.add(value);
                }
            }
        }

        dataManager.publishFriendCircle(content, fileRef, atAgentIdList, atUserIdList, publicState).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse response) {
                // Both branches forward the server code and message unchanged, so the view decides
                // success by code 0.
                if (response.getCode() == 0) {
                    getView().onPublishResult(response.getCode(), response.getMessage());
                } else {
                    getView().onPublishResult(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().onPublishResult(-1, ResourceUtils.getString(R.string.h4));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * A new OssUploader is created for each file, so its listener only ever sees that file.
     */
    private void startUploadImageWithToken(String filePath, OssUploadToken ossUploadToken, final ObservableEmitter<String> emitter) {
        DebugLog.debug(TAG, "startUploadImageWithToken uploadFile=" + filePath);
        if (filePath != null && !filePath.isEmpty()) {
            OssUploader ossUploader = new OssUploader();
            ossUploader.setUploadListener(new OssUploader.UploadListener() {
                @Override
                public void onSuccess(@Nullable String url) {
                    // Recording the URL here is what lets getImagesToAudit pick the file for
                    // review and lets a retry skip re-uploading it.
                    imgPathToUrl.put(filePath, url);
                    int total = pendingUploads.decrementAndGet();
                    DebugLog.debug(TAG, "startUploadImageWithToken success total=" + total + " " + filePath);
                    emitter.onNext(url);
                    emitter.onComplete();
                }

                @Override
                public void onFail() {
                    // One failed upload errors the merged stream, which ends the upload stage for
                    // all files.
                    emitter.onError(new RuntimeException("upload file failed"));
                    DebugLog.debug(TAG, "startUploadImageWithToken failed " + filePath);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });
            // For example, user 42 and photo.jpg give friendcircle/42/<32 hex chars>.jpg.
            String ossKey = "friendcircle/" + generateOssKey(filePath);
            ossUploader.uploadFile(filePath, ossKey, ossUploadToken);
        }
    }

    private void startUploadWithToken(OssUploadToken ossUploadToken) {
        final List<String> filesToUpload = collectImagesToUpload();
        List<Observable<String>> observables = buildUploadObservables(filesToUpload, ossUploadToken);
        // Used only for logging; success of the stage is decided by the merged stream completing.
        pendingUploads.set(filesToUpload.size());
        Observable<String> merge = Observable.merge(observables);
        merge.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                DebugLog.debug(TAG, "startUploadWithToken total=" + pendingUploads.get() + " url=" + s);
            }

            @Override
            public void onError(Throwable e) {
                DebugLog.debug(TAG, "startUploadWithToken onError=" + e.getMessage());
                // Any upload failure stops the whole publish with R.string.l4, and no review is
                // started.
                getView().onPublishResult(-1, ResourceUtils.getString(R.string.l4));
            }

            @Override
            public void onComplete() {
                int total = pendingUploads.get();
                DebugLog.debug(TAG, "startUploadWithToken onComplete total=" + total);
                // Reached only when every upload succeeded.
                startAuditImages();
            }
        });
    }

    private void auditContent(String content, ObservableEmitter<String> emitter) {
        // The text passes only on code 0. A nonzero code or an error leaves pendingTextAudits at
        // 1, yet the emitter still completes so the merge can finish.
        dataManager.checkSafeText(content, "APP_TYPE_FRIEND").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                auditDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.getCode() == 0) {
                    int auditTextCnt = pendingTextAudits.decrementAndGet();
                    DebugLog.debug(TAG, "auditContent success total=" + auditTextCnt);
                }
                emitter.onNext(content);
                emitter.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                emitter.onNext(content);
                emitter.onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showResult(int code, String message) {
        getView().onPublishResult(code, message);
    }

    private void auditImage(final String imgPath, final ObservableEmitter<String> emitter) {
        // Prefers the URL just uploaded and otherwise falls back to the item's existing imgUrl. If
        // neither exists, extractObjectKey yields an empty key.
        String imageUrl = imgPathToUrl.get(imgPath);
        if (imageUrl == null) {
            int index = indexOfImage(imgPath, imageItems);
            imageUrl = index >= 0 ? imageItems.get(index).imgUrl : null;
        }
        String ossKey = extractObjectKey(imageUrl);
        // The object key is sent through uploadImage as the review request; code 0 counts as
        // approval and records the key for publishing.
        dataManager.uploadImage(ossKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                auditDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                int total = pendingAudits.get();
                if (response.getCode() == 0) {
                    imgPathToAuditKey.put(imgPath, ossKey);
                    total = pendingAudits.decrementAndGet();
                } else {
                    // Rejections only log here; they are detected later because pendingAudits
                    // stays above zero.
                    auditImageFail(imgPath, response.getCode(), response.getMessage());
                }
                DebugLog.debug(TAG, "auditImage code=" + response.getCode() + " total=" + total + " authImage=" + imgPath);
                emitter.onNext(imgPath);
                emitter.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                DebugLog.debug(TAG, "auditImage onError total=" + pendingAudits.get());
                auditImageFail(imgPath, -1, e.getMessage());
                emitter.onNext(imgPath);
                emitter.onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void auditImageFail(String authImage, int errCode, String message) {
        DebugLog.debug(TAG, "auditImageFail authImage=" + authImage);
    }

    private void checkUploadImages() {
        List<String> files = collectImagesToUpload();
        DebugLog.debug(TAG, "checkUploadImages files size=" + files.size());
        // Checked before any request is made; the file list above is collected only for logging.
        if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
            getView().onPublishResult(-1, ResourceUtils.getString(R.string.af));
            return;
        }
        // A token is requested only when at least one local file needs uploading.
        if (!files.isEmpty()) {
            // 获取ossToken
            requestUploadToken();
        } else {
            startAuditImages();
        }
    }

    private List<Observable<String>> buildUploadObservables(List<String> filesToUpload, OssUploadToken ossUploadToken) {
        List<Observable<String>> observableList = new ArrayList<>();
        for (final String filePath : filesToUpload) {
            Observable<String> observable = Observable.create((ObservableOnSubscribe<String>) (emitter) -> uploadImageFile(filePath, ossUploadToken, emitter)).subscribeOn(Schedulers.io());
            observableList.add(observable);
        }
        return observableList;
    }

    /**
     * Besides returning paths to review, this records keys for items already flagged isAudit 1, so
     * they skip review and still reach the post. Items with neither an uploaded nor an existing
     * URL are neither reviewed nor published.
     */
    private List<String> getImagesToAudit() {
        List<String> files = new ArrayList<>();
        for (FriendCircleCache.ImageItem imageItem : imageItems) {
            String filePath = imageItem.imgPath;
            if (!imgPathToAuditKey.containsKey(filePath)) {
                if (imageItem.isAudit == 1) {
                    imgPathToAuditKey.put(imageItem.imgPath, extractObjectKey(imageItem.imgUrl));
                } else {
                    if (imgPathToUrl.containsKey(filePath) || !TextUtils.isEmpty(imageItem.imgUrl)) {
                        files.add(filePath);
                    }
                }
            }
        }
        return files;
    }

    private List<String> collectImagesToUpload() {
        List<String> files = new ArrayList<>();
        for (FriendCircleCache.ImageItem imageItem : imageItems) {
            // Uploads only items that have no URL, were not uploaded in an earlier attempt, and
            // whose file still exists on disk; missing files are silently skipped.
            if (TextUtils.isEmpty(imageItem.imgUrl) && !imgPathToUrl.containsKey(imageItem.imgPath) && FileUtils.fileExists(imageItem.imgPath)) {
                files.add(imageItem.imgPath);
            }
        }
        return files;
    }

    private void requestUploadToken() {
        dataManager.getOssUploadToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<OssUploadToken>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseResponse<OssUploadToken> resp) {
                int code = resp.getCode();
                if (code == 0 && resp.getData() != null) {
                    startUploadWithToken(resp.getData());
                    DebugLog.debug("FriendCirclePresenter", "getUploadToken success");
                } else {
                    // Code 0 with null data is reported as -1, so the view never sees a success
                    // code for a failed token request.
                    code = (code == 0) ? -1 : code;
                    getView().onPublishResult(code, resp.getMessage());
                    DebugLog.debug("FriendCirclePresenter", "getUploadToken failed");
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().onPublishResult(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Returns the first image that was uploaded but has no review key, or null, recording keys for
     * pre-approved items along the way.
     */
    private String findImageToAudit() {
        for (FriendCircleCache.ImageItem imageItem : imageItems) {
            String filePath = imageItem.imgPath;
            if (imgPathToAuditKey.containsKey(filePath)) {
                continue;
            }

            if (imageItem.isAudit == 1) {
                // 已安全审核过可以直接使用url
                imgPathToAuditKey.put(imageItem.imgPath, extractObjectKey(imageItem.imgUrl));
                continue;
            }

            if (imgPathToUrl.containsKey(filePath)) {
                return filePath;
            }
        }
        return null;
    }

    /**
     * Returns the first image that still has no URL, or an empty string when none is left, copying
     * existing URLs into imgPathToUrl as it passes them.
     */
    private String findImageToUpload() {
        for (FriendCircleCache.ImageItem imageItem : imageItems) {
            if (imgPathToUrl.containsKey(imageItem.imgPath)) {
                continue;
            }

            if (TextUtils.isEmpty(imageItem.imgUrl)) {
                return imageItem.imgPath;
            } else {
                imgPathToUrl.put(imageItem.imgPath, imageItem.imgUrl);
            }
        }
        return "";
    }

    /**
     * Returns the part of the URL after the host and the slash that follows it; any parse failure
     * or missing host gives an empty string.
     */
    private String extractObjectKey(String url) {
        String objectKey = "";
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            DebugLog.debug(TAG, "uri path=" + uri.getPath());
            if (!TextUtils.isEmpty(host)) {
                int pos = url.indexOf(host);
                if (pos >= 0) {
                    objectKey = url.substring(pos + host.length() + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectKey;
    }

    /**
     * Returns 1 when a non-empty review key is recorded for the path, else 0; a null or unknown
     * path gives 0.
     */
    public int isAudited(@Nullable String imagePath) {
        String objectKey = imgPathToAuditKey.get(imagePath);
        return !TextUtils.isEmpty(objectKey) ? 1 : 0;
    }

    /**
     * Builds user id, a slash, a hyphen-free random UUID and the file's last extension. photo.jpg
     * keeps .jpg, a.tar.gz keeps .gz, and a name without a dot gets .png.
     */
    private String generateOssKey(String filePath) {
        String userId = LoginSession.instance.getUserId();
        String fileName = new File(filePath).getName();
        String extension = ".png";
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex >= 0) {
            extension = fileName.substring(dotIndex);
        }
        String uniqueId = java.util.UUID.randomUUID().toString().replace("-", "");
        return userId + "/" + uniqueId + extension;
    }

    /**
     * Null until the path has been uploaded successfully in this presenter.
     */
    public String getUploadedUrl(String imgPath) {
        return imgPathToUrl.get(imgPath);
    }
}
