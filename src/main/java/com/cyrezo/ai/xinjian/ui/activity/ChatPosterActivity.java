/*
 * Shows a shareable poster of chat records and renders it into one tall bitmap for sharing. The
 * "jump_source" intent extra picks the mode: a single agent chat ("chat") or a two-agent couple
 * chatroom ("couple"). init must run in this order: initViews finds the views, readIntentData
 * fills the header, background, QR code, share text and record list, and bindShareListeners
 * connects the share view. When the share view asks for a channel image, renderPosterBitmap
 * stitches a header snapshot, each chat item rendered off screen, and the footer over a tiled
 * background. topOffset, backgroundBitmap, jumpSource and the agent infos are shared between these
 * steps.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.adapter.ChatRecordAdapter;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.statistics.EventTracker;
import com.cyrezo.ai.xinjian.utils.SpaceItemDecoration;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.GenderUtils;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.QrCodeUtils;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ShareParams;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.ShareUtilsKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.List;

import callback.ImageLoadCallback;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions callbacks so permission results for the share view's request code
 * come back here and are passed on to the share view.
 */
public class ChatPosterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Accepted values of the "jump_source" extra; any other value leaves the header, QR code and
     * share text unset and topOffset at 0.
     */
    public static final String CHAT_SOURCE = "chat";
    public static final String COUPLE_SOURCE = "couple";
    private ConstraintLayout posterContent;
    private ImageView qrCodeImage;
    private TextView nameText;
    private TextView introText;
    private ImageView backgroundImage;
    private BlurView blurView;
    private BlurView posterBlurView;
    private ViewGroup contentRoot;
    private ImageView genderIcon;
    private BitmapShareView shareView;
    private ImageView blurredImage;
    private RecyclerView recordList;
    private ChatRecordAdapter recordAdapter;
    private ImageView closeButton;
    /**
     * Selected message text from the "select_message_str" extra, read only in couple mode and sent
     * only with share analytics.
     */
    private String copyContent;
    private ChatDetailChatroomInfo chatroomInfo;
    /**
     * agent1Info and agent2Info are the two couple participants, while agentInfo is set only in
     * chat mode.
     */
    private ChatDetailAgentInfo agent1Info;
    private ChatDetailAgentInfo agent2Info;
    private View footerView;
    private String cpId;
    private ChatDetailAgentInfo agentInfo;
    /**
     * Set from an asynchronous image load in chat mode and decoded from a resource in couple mode;
     * renderPosterBitmap tiles it as the poster background.
     */
    private Bitmap backgroundBitmap;
    private TextView titleText;
    private String jumpSource;
    /**
     * 150dp in both recognised modes and 0 otherwise; used both as the poster card's top margin
     * and as the height of the uncovered strip at the top of the rendered poster.
     */
    private int topOffset;

    /**
     * Builds a JSON event with chatroom and both agent ids and names plus the copied text, adds
     * the common tracking properties, and sends it under trackId. It dereferences chatroomInfo and
     * both agents, so any exception, including a null one, is caught and only printed.
     */
    private void reportShareEvent(String trackId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("chatroom_id", chatroomInfo.convId);
            jsonObject.put("chatroom_name", chatroomInfo.title);
            jsonObject.put("agent1_id", agent1Info.id);
            jsonObject.put("agent1_name", agent1Info.name);
            jsonObject.put("agent2_id", agent2Info.id);
            jsonObject.put("agent2_name", agent2Info.name);
            jsonObject.put("copy_content", copyContent);
            EventTracker.fillProperties(jsonObject, "1", trackId, "Click", "", "", "", "", "CP", chatroomInfo.convId, chatroomInfo.title, "", "", copyContent);
            EventTracker.trackEventJson(trackId, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a 60dp QR code for paneUrl into qrCodeImage and builds the Weibo share text from a
     * mode-specific format string. The text stays empty when the needed agents are missing or the
     * mode is unknown. It runs once from readIntentData and again after an upload, and each call
     * replaces the QR code and the text.
     */
    private void setupShareContent(String paneUrl) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.L9);
        int qrSize = ResourceUtils.dpToPx(context, 60.0F);
        Bitmap qrCodeBitmap = null;
        try {
            // A QR generation failure is rethrown unchecked, so it is not silently ignored here.
            qrCodeBitmap = QrCodeUtils.generateLogoQrCode(paneUrl, qrSize, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        qrCodeImage.setImageBitmap(qrCodeBitmap);
        qrCodeImage.setVisibility(View.VISIBLE);
        String shareDetail = "";
        if (COUPLE_SOURCE.equals(jumpSource)) {
            if (agent1Info == null || agent2Info == null) {
                shareDetail = "";
            } else {
                shareDetail = String.format(ResourceUtils.getString(R.string.th), paneUrl, agent1Info.name, agent2Info.name, ResourceUtils.getString(R.string.J0), PaperPlaneUrls.INSTANCE.getAppDetailUrl());
            }
        } else if (CHAT_SOURCE.equals(jumpSource)) {
            if (agentInfo == null) {
                shareDetail = "";
            } else {
                shareDetail = String.format(ResourceUtils.getString(R.string.uh), paneUrl, agentInfo.name, ResourceUtils.getString(R.string.J0), PaperPlaneUrls.INSTANCE.getAppDetailUrl());
            }
        }
        shareView.setShare2WeiboContent(shareDetail);
    }

    /**
     * Scales backgroundBitmap to the measured width of blurredImage, keeping its aspect ratio, and
     * repeats it downward to fill the measured height. For example, a 540x960 source with a
     * 1080x2400 target gives scale 2.0 and a 1080x1920 tile, drawn at y=0 and y=1920. blurredImage
     * must already be measured, because Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap buildTiledBackground() {
        if (backgroundBitmap != null) {
            int targetWidth = blurredImage.getMeasuredWidth();
            int targetHeight = blurredImage.getMeasuredHeight();
            Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            float drawableScale = targetWidth / (float) width;
            int scaledWidth = (int) (width * drawableScale);
            int scaledHeight = (int) (height * drawableScale);
            Bitmap b = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_4444);
            Canvas tileCanvas = new Canvas(b);
            drawable.setBounds(0, 0, scaledWidth, scaledHeight);
            drawable.draw(tileCanvas);
            Paint paint = new Paint();
            // 平铺填充
            for (int y = 0; y < targetHeight; y += ((int) (height * drawableScale))) {
                canvas.drawBitmap(b, 0, y, paint);
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Reads the mode, agents and records from the intent and fills the views for that mode. It
     * needs the views from initViews.
     */
    private void readIntentData() {
        jumpSource = getIntent().getStringExtra("jump_source");
        agent1Info = (ChatDetailAgentInfo) getIntent().getSerializableExtra("agent1_info");
        agent2Info = (ChatDetailAgentInfo) getIntent().getSerializableExtra("agent2_info");
        if (CHAT_SOURCE.equals(jumpSource)) {
            topOffset = ResourceUtils.dpToPx(context, 150.0F);
            agentInfo = (ChatDetailAgentInfo) getIntent().getSerializableExtra("agent_info");

            if (agentInfo != null) {
                String agentName = agentInfo.name;
                if (!TextUtils.isEmpty(agentName)) {
                    // Names longer than 6 characters are cut to their first 5 plus "...", so
                    // "ABCDEFGH" becomes "ABCDE..."; a name of exactly 6 characters is kept whole.
                    if (agentName.length() > 6) {
                        agentName = agentName.substring(0, 5) + "...";
                    }
                }
                titleText.setText(String.format(ResourceUtils.getString(R.string.Ha), agentName));
                shareView.setFriendCircleVisible(true, String.format(ResourceUtils.getString(R.string.d0), agentInfo.name));
                shareView.setWeiboVisible(false);
                nameText.setText(agentInfo.name);
                int iconRes = GenderUtils.getGenderIconRes(agentInfo.gender);
                if (iconRes != 0) {
                    genderIcon.setImageResource(iconRes);
                }
                introText.setText(agentInfo.introduction);
                String avatarUrl = agentInfo.avatar;
                // A custom chat background takes precedence over the avatar as the poster
                // background source.
                if (!TextUtils.isEmpty(agentInfo.chatBackground)) {
                    avatarUrl = agentInfo.chatBackground;
                }
                // Loads asynchronously. On success the bitmap is kept for rendering and shown both
                // sharp and in the blurred image view; on failure nothing is set, so
                // backgroundBitmap stays null.
                GlideUtils.INSTANCE.preloadImage(context, avatarUrl, true, new ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onLoadSuccess(@NonNull Bitmap resource) {
                        backgroundBitmap = resource;
                        GlideUtils.INSTANCE.loadImageDefault(context, resource, backgroundImage);
                        GlideUtils.INSTANCE.loadImageWithHeight(context, backgroundBitmap, blurredImage, 20);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Throwable e) {

                    }
                });
                // The QR code points to the chat page for this agent, tagged with the chat poster
                // source parameter.
                String paneUrl = PaperPlaneUrls.INSTANCE.getChatUrl() + "?agent_id=" + agentInfo.id + "&source=" + ShareParams.CHAT_POSTER_SOURCE;
                setupShareContent(paneUrl);
            }
        } else if (COUPLE_SOURCE.equals(jumpSource)) {
            // Couple mode needs both agents; without them the header and share setup are skipped,
            // but the record list below is still built.
            if (agent1Info != null && agent2Info != null) {
                cpId = getIntent().getStringExtra("cpId");
                chatroomInfo = (ChatDetailChatroomInfo) getIntent().getSerializableExtra("chatroom_info");
                copyContent = getIntent().getStringExtra("select_message_str");
                if (chatroomInfo != null) {
                    String title = chatroomInfo.title;
                    introText.setText(title);
                    String chatTitle = title;
                    if (!TextUtils.isEmpty(chatTitle)) {
                        if (chatTitle.length() > 6) {
                            chatTitle = chatTitle.substring(0, 5) + "...";
                        }
                    }
                    titleText.setText(String.format(ResourceUtils.getString(R.string.Ha), chatTitle));
                }

                topOffset = ResourceUtils.dpToPx(context, 150.0F);
                String name = agent1Info.name + " x " + agent2Info.name;
                nameText.setText(name);
                shareView.setFriendCircleVisible(true, String.format(ResourceUtils.getString(R.string.s2), agent1Info.name, agent2Info.name));
                shareView.setWeiboVisible(false);
                // Starts with the generic app detail URL; onImageUploaded later replaces it with
                // the uploaded poster URL.
                String paneUrl = PaperPlaneUrls.INSTANCE.getAppDetailUrl();
                setupShareContent(paneUrl);
                genderIcon.setVisibility(View.GONE);

                // Couple mode uses a bundled background, decoded synchronously, so it is ready
                // before any render.
                backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.K3);
                GlideUtils.INSTANCE.loadImageDefault(context, backgroundBitmap, backgroundImage);
                GlideUtils.INSTANCE.loadImageWithHeight(context, backgroundBitmap, blurredImage, 20);
                posterBlurView.setBackgroundResource(R.drawable.sd);
                // Upload is enabled only in couple mode, which is what leads to onImageUploaded
                // rebuilding the QR code.
                shareView.setUploadEnabled(true);
            }
        }
        // Modifies the existing layout params in place to push the poster card down by topOffset.
        ConstraintLayout.LayoutParams posterLayoutParams = (ConstraintLayout.LayoutParams) posterBlurView.getLayoutParams();
        posterLayoutParams.topMargin = topOffset;
        // Unchecked cast of the serialized record list.
        List<ChatDetailMessage> chatRecordList = (List<ChatDetailMessage>) getIntent().getSerializableExtra("chat_record");
        // The adapter, layout manager and decoration are created only once, so a repeated call
        // only resubmits the list.
        if (recordAdapter == null) {
            if (COUPLE_SOURCE.equals(jumpSource)) {
                recordAdapter = new ChatRecordAdapter(jumpSource, agent1Info, agent2Info);
            } else {
                // In chat mode the second participant is the logged-in user, built from
                // LoginSession fields.
                ChatDetailAgentInfo userAgent = new ChatDetailAgentInfo();
                userAgent.avatar = LoginSession.INSTANCE.getHeadIcon();
                userAgent.id = LoginSession.INSTANCE.getUserId();
                userAgent.name = LoginSession.INSTANCE.getNickname();
                recordAdapter = new ChatRecordAdapter(jumpSource, agentInfo, userAgent);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recordList.setLayoutManager(layoutManager);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(context, 0f, 4f, 0f, 4f, 0);
            recordList.addItemDecoration(itemDecoration);
            recordList.setAdapter(recordAdapter);
        }
        recordAdapter.submitList(chatRecordList);

        // The share view is given this activity as its host.
        shareView.setActivity(this);
    }


    /**
     * Wires the close button and the share view's callbacks.
     */
    private void bindShareListeners() {
        closeButton.setOnClickListener(this::onBackClick);

        shareView.setOnItemClickListener(new BitmapShareView.OnShareListener() {
            @Override
            public void onChannelSelected(String type) {
                // Channel taps are reported only in couple mode, through reportCoupleEvent;
                // unknown channel types are ignored.
                switch (type) {
                    case "wechat":
                        reportCoupleEvent("CPChat_Feed_Share_Weixin");
                        break;
                    case "weibo":
                        reportCoupleEvent("CPChat_Feed_Share_Weibo");
                        break;
                    case "qq":
                        reportCoupleEvent("CPChat_Feed_Share_QQ");
                        break;
                    case "album":
                        reportCoupleEvent("CPChat_Feed_Share_Album");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public Bitmap getChannelBitmap(String channel) {
                return renderPosterBitmap(channel);
            }

            @Override
            public void onImageUploaded(String paperPlaneUrl) {
                // In couple mode the cpId and the couple poster source are appended to the
                // uploaded URL, for example "...?k=v" becomes "...?k=v&cpId=ID&source=SRC". Then
                // setupShareContent rebuilds the QR code and Weibo text from it.
                String coupleUrl = paperPlaneUrl;
                if (COUPLE_SOURCE.equals(jumpSource)) {
                    coupleUrl = coupleUrl + "&cpId=" + cpId + "&source=" + ShareParams.COUPLE_POSTER_SOURCE;
                }
                setupShareContent(coupleUrl);
            }

            @Override
            public void onShareFinished(String content) {
                ShareUtilsKt.shareToChannel(this, content);
            }
        });
    }

    /**
     * Binds all view fields. Blur is set up only when the SDK level is above 23; otherwise both
     * blur views are hidden.
     */
    private void initViews() {
        closeButton = findViewById(R.id.ib);
        posterContent = findViewById(R.id.H5);
        nameText = findViewById(R.id.dz);
        introText = findViewById(R.id.Ux);
        genderIcon = findViewById(R.id.Be);
        contentRoot = findViewById(R.id.Tn);
        backgroundImage = findViewById(R.id.tb);
        blurView = findViewById(R.id.V1);
        posterBlurView = findViewById(R.id.W1);
        blurredImage = findViewById(R.id.ub);
        recordList = findViewById(R.id.go);
        footerView = findViewById(R.id.f2);
        qrCodeImage = findViewById(R.id.ke);
        shareView = findViewById(R.id.fq);
        titleText = findViewById(R.id.OA);
        if (Build.VERSION.SDK_INT > 23) {
            posterBlurView.setVisibility(View.VISIBLE);
            blurView.setVisibility(View.VISIBLE);
            posterBlurView.setOutlineProvider(new ViewOutlineProvider() {

                @Override
                public void getOutline(View view, Outline outline) {

                    // 获取背景应用到outline上 并设置透明度 0f---1f
                    view.getBackground().getOutline(outline);

                    outline.setAlpha(1);
                }
            });
            // 设置为true 才能实现剪切view
            posterBlurView.setClipToOutline(true);
            // Blurs whatever is drawn in contentRoot behind blurView, with radius 4.
            blurView.setupWith(contentRoot, new RenderScriptBlur(this)).setBlurRadius(4);
        } else {
            posterBlurView.setVisibility(View.GONE);
            blurView.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        initViews();
        readIntentData();
        bindShareListeners();
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.e0;
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 仅在 CP 来源时上报埋点事件
     *
     * @param eventName 事件名
     */
    private void reportCoupleEvent(String eventName) {
        // Keeps chat-mode shares out of the couple analytics, which reportShareEvent would
        // otherwise fill from couple-only fields.
        if (COUPLE_SOURCE.equals(jumpSource)) {
            reportShareEvent(eventName);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the share view's own request code is handled; other codes are ignored.
        if (requestCode == BitmapShareView.REQUEST_CODE_PERMISSION) {
            shareView.onPermissionGranted();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == BitmapShareView.REQUEST_CODE_PERMISSION) {
            shareView.dismissPermissionDialog();
            shareView.onPermissionDenied(perms);
        }
    }

    /**
     * Builds the full poster for a share channel. The height is topOffset + padding + header +
     * (item + padding) for each item + padding + footer, or 12dp in place of the footer for
     * "friend_circle". For example, 450 + 30 + 600 + (200 + 30) + (300 + 30) + 30 + 150 = 1820 px.
     * Returns null on any error.
     */
    public Bitmap renderPosterBitmap(String channel) {
        int originalTopOffset = topOffset;
        try {
            Bitmap bitmap = null;
            // 分享到朋友圈时不保留顶部偏移
            if ("friend_circle".equals(channel)) {
                topOffset = 0;
            }
            RecyclerView recyclerView = recordList;
            int width = recyclerView.getMeasuredWidth();
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) recyclerView.getAdapter();
            int totalHeight = 0;
            int padding = ResourceUtils.dpToPx(context, 10.0F);
            totalHeight += topOffset;
            totalHeight += padding;
            // Takes a snapshot of the header as it is currently laid out, using the view's drawing
            // cache.
            posterContent.setDrawingCacheEnabled(true);
            posterContent.buildDrawingCache();
            Bitmap headerBitmap = posterContent.getDrawingCache();
            totalHeight += headerBitmap.getHeight();

            // sizeOf is not overridden, so each entry counts as 1 and the limit is an entry count.
            // For example, a 256 MB heap gives 32768 entries, far more than the record list holds.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);

            int recordHeight = 0;
            int paddingHorizontal = recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    // Each item is created and bound in a new holder, not taken from the views on
                    // screen, so items scrolled out of view are included too.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    // Items take the list width minus its horizontal padding exactly, and their
                    // height is left unspecified so their content decides it.
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth() - paddingHorizontal, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // A layout pass is needed before the drawing cache can capture the item at its
                    // measured size.
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap itemBitmap = holder.itemView.getDrawingCache();
                    if (itemBitmap != null) {
                        bitmapCache.put(String.valueOf(i), itemBitmap);
                    }
                    // recordHeight sums only the items and their gaps; it sizes the rounded frame
                    // drawn around the records.
                    recordHeight += holder.itemView.getMeasuredHeight();
                    recordHeight += padding;
                    totalHeight += padding;
                    totalHeight += holder.itemView.getMeasuredHeight();
                }
                totalHeight += padding;
            }

            footerView.setDrawingCacheEnabled(true);
            footerView.buildDrawingCache();
            Bitmap footerBitmap = footerView.getDrawingCache();
            // "friend_circle" reserves only a 12dp margin instead of the footer height, matching
            // the footer being skipped when drawing.
            totalHeight += ("friend_circle".equals(channel)) ? ResourceUtils.dp(12.0F) : footerBitmap.getHeight();
            Paint bgPaint = new Paint();
            bitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            // The same scale-and-repeat tiling as buildTiledBackground, using the list width and
            // the poster's total height.
            BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
            int bgWidth = drawable.getIntrinsicWidth();
            int bgHeight = drawable.getIntrinsicHeight();
            float drawableScale = width / (float) bgWidth;
            int scaledWidth = (int) (bgWidth * drawableScale);
            int scaledHeight = (int) (bgHeight * drawableScale);
            Bitmap b = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_4444);
            Canvas tileCanvas = new Canvas(b);
            drawable.setBounds(0, 0, scaledWidth, scaledHeight);
            drawable.draw(tileCanvas);
            // 平铺填充
            for (int y = 0; y < totalHeight; y += ((int) (bgHeight * drawableScale))) {
                canvas.drawBitmap(b, 0, y, bgPaint);
            }
            // 0xCC alpha is about 80% dark grey, drawn from topOffset down, so the strip above the
            // header shows the plain background.
            bgPaint.setColor(Color.parseColor("#CC333333"));
            canvas.drawRect(new Rect(0, topOffset, width, totalHeight), bgPaint);
            int starY = topOffset;
            canvas.drawBitmap(headerBitmap, 0, starY, bgPaint);
            starY += (headerBitmap.getHeight()) + padding;
            bgPaint.setStrokeWidth(1);
            bgPaint.setStyle(Paint.Style.STROKE);
            bgPaint.setColor(ResourceUtils.getColor(R.color.R0));
            // Frames the records inset by padding on both sides, from just below the header to
            // recordHeight + padding further down, with 30px corners.
            RectF rectF = new RectF(padding, starY, width - padding, starY + recordHeight + padding);
            canvas.drawRoundRect(rectF, 30, 30, bgPaint);
            bgPaint.setColor(Color.WHITE);
            List<ChatDetailMessage> messages = recordAdapter.getItems();
            starY += padding;
            // Items are drawn top to bottom, and their x position depends on the view type. Aside
            // items are centred, so a 600px bitmap on a 1080px poster sits at x=240. Right-side
            // messages and stickers start at 2dp, and all other types start at twice the padding.
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                Bitmap itemBitmap = bitmapCache.get(String.valueOf(i));
                // Items whose drawing cache came back null were never stored, so they are skipped
                // and leave no gap.
                if (itemBitmap == null) {
                    continue;
                }
                int viewType = recordAdapter.getItemViewType(i, messages);
                int x = 0;
                if (recordAdapter.coupleAsideType == viewType) {
                    x = (width - itemBitmap.getWidth()) / 2;
                } else if (recordAdapter.rightMessageType == viewType || recordAdapter.rightStickerType == viewType) {
                    x = ResourceUtils.dpToPx(context, 2.0F);
                } else {
                    x = padding * 2;
                }
                canvas.drawBitmap(itemBitmap, x, starY, bgPaint);
                starY += (itemBitmap.getHeight()) + padding;
                itemBitmap.recycle();
            }
            // 绘制底部视图
            footerView.setDrawingCacheEnabled(true);
            footerView.buildDrawingCache();
            Bitmap versionBitmap = footerView.getDrawingCache();
            if (versionBitmap != null) {
                if (!"friend_circle".equals(channel)) {
                    canvas.drawBitmap(versionBitmap, padding, starY, bgPaint);
                }
            }

            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setColor(Color.parseColor("#0d5872ff"));
            bgPaint.setTextSize(ResourceUtils.dp(12.0F));
            // The user ID is drawn twice in a nearly transparent colour (alpha 0x0d, about 5%).
            // One copy sits top-left at 12dp,20dp; the other is right-aligned 12dp from the right
            // edge and 2dp above the bottom.
            String content = "ID：" + LoginSession.INSTANCE.getUserId();
            canvas.drawText(content, ResourceUtils.dp(12.0F), ResourceUtils.dp(20.0F), bgPaint);
            canvas.drawText(content, width - bgPaint.measureText(content) - ResourceUtils.dp(12.0F), totalHeight - ResourceUtils.dp(2.0F), bgPaint);
            // Header and footer caches are released so the next render captures fresh snapshots.
            posterContent.destroyDrawingCache();
            footerView.destroyDrawingCache();
            return bitmap;
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Restores topOffset whatever the outcome, so zeroing it for "friend_circle" lasts
            // only for this render.
            topOffset = originalTopOffset;
        }
    }
}
