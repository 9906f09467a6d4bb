/*
 * Shows a shareable poster for one agent and draws it into a bitmap for sharing. init sets up the
 * bars, binds the views, loads the agent and then attaches listeners. The agent comes either from
 * the intent or from ChatDetailPresenter through showAgentInfo(agent, isSuccess, errorMsg), which
 * fills the name, tags, invite text, QR code and avatars. The avatar bitmap preloaded there is
 * kept in backgroundBitmap. createPosterBitmap draws it behind a snapshot of the poster view when
 * BitmapShareView asks for a channel bitmap. Of the ChatDetailContract.View2 callbacks, only the
 * agent info and charm rank ones do anything, and permission results are forwarded to the share
 * view.
 */
package com.cyrezo.ai.xinjian.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.api.ApiManager;
import com.cyrezo.ai.xinjian.api.ApiService;
import com.cyrezo.ai.xinjian.base.BaseActivity;
import com.cyrezo.ai.xinjian.entity.StickerInfoBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailAgentInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailChatroomInfo;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessageList;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailQueryMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailSubmitMsgResponse;
import com.cyrezo.ai.xinjian.entity.chatdetail.NoAdCardVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.buyNoAdVo;
import com.cyrezo.ai.xinjian.entity.chatdetail.generateAudioInfo;
import com.cyrezo.ai.xinjian.presenter.chatdetail.ChatDetailPresenter;
import com.cyrezo.ai.xinjian.utils.GenderUtils;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.QrCodeUtils;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ShareParams;
import com.cyrezo.ai.xinjian.utils.ToastUtils;
import com.cyrezo.ai.xinjian.utils.ViewCornersKt;
import com.cyrezo.ai.xinjian.widget.AutoFlowLayout;
import com.cyrezo.ai.xinjian.widget.BitmapShareView;
import com.cyrezo.ai.xinjian.widget.ShareUtilsKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.ImageLoadCallback;

import chatdetail.ChatDetailContract;
import chatdetail.RankHelper;

import data.DataManager;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AgentPosterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
    ChatDetailContract.View2 {

  private View posterView;
  private ImageView avatarImage;
  private ImageView circleAvatarImage;
  private TextView nameText;
  private ImageView genderIcon;
  private TextView prologueText;
  private TextView inviteText;
  private AutoFlowLayout tagLayout;
  private ImageView qrCodeImage;
  private ViewGroup rootLayout;
  private BlurView blurView;
  /**
   * Set asynchronously by the avatar preload in showAgentInfo and read later by createPosterBitmap
   * as the poster background; it is null until that load succeeds.
   */
  private Bitmap backgroundBitmap;
  private ImageView closeButton;
  /**
   * Share panel that pulls its image through getChannelBitmap and also receives the permission
   * results for its own request code.
   */
  private BitmapShareView shareView;
  private ChatDetailPresenter presenter;

  @Override
  public void createPresenter() {
    // The presenter talks to a Retrofit ApiService from the shared ApiManager, and attaching this
    // activity routes its View2 callbacks back here.
    DataManager dataManager = new DataManager(
        ApiManager.getInstance().getRetrofit().create(ApiService.class)
    );
    presenter = new ChatDetailPresenter(dataManager);
    presenter.attachView(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.X;
  }

  /**
   * initViews must bind the fields first, because an agent taken from the intent is rendered
   * synchronously into those views and bindListeners uses closeButton and shareView.
   */
  @Override
  public void init() {
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        .init();
    initViews();
    loadAgentInfo();
    bindListeners();
  }

  @Override
  public void onBuyNoAd(boolean isSuccess, String message, buyNoAdVo vo) {

  }

  @Override
  public void showAgentFavorite(boolean isSuccess, boolean isAgentFriend) {

  }

  @Override
  public void onCoinUpdated(boolean isSuccess, String message, String content) {

  }

  @Override
  public void showCharmRank(int top, int rank) {
    RankHelper.showRankInfo(this, top, rank);
  }

  @Override
  public void onResetChat(boolean isSuccess, String errorMsg) {


  }


  @Override
  public void showNoAdCard(boolean isSuccess, String message, NoAdCardVo vo) {

  }

  @Override
  public void onSystemTipSent(boolean isSuccess, String errorMsg) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // EasyPermissions dispatches the system result back to onPermissionsGranted or
    // onPermissionsDenied on this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    // Results for any other request code are ignored.
    if (requestCode == BitmapShareView.REQUEST_CODE_PERMISSION) {
      shareView.onPermissionGranted();
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    if (requestCode == BitmapShareView.REQUEST_CODE_PERMISSION) {
      // The share view's permission dialog is closed before the denied list is reported to it.
      shareView.dismissPermissionDialog();
      shareView.onPermissionDenied(perms);
    }
  }

  @Override
  public void showChatroomInfo(ChatDetailChatroomInfo chatroomInfo, boolean isSuccess, String errorMsg,
      boolean isOnlyUpdateAgentInfo) {
  }

  @Override
  public void onDeleteResult(List<ChatDetailMessage> messages, boolean isSuccess, String errorMsg) {
  }

  @Override
  public void onRecallResult(List<ChatDetailMessage> messages, boolean isSuccess, String errorMsg) {


  }


  @Override
  public void onSubmitResult(ChatDetailSubmitMsgResponse data, String msgType, boolean isSuccess,
      String errorMsg, String traceID, String localMsgId, boolean fromHelpQuestion) {
  }


  @Override
  public void showMessages(ChatDetailMessageList data, boolean isloadSuccess, String errorMsg) {
  }


  @Override
  public void showStickerList(ArrayList<StickerInfoBean> list) {

  }


  @Override
  public void showVoiceResult(boolean isSuccess, String errorMsg, String voiceText, String voiceId,
      String voiceOssUrl) {

  }



  @Override
  public void showAudio(generateAudioInfo info, boolean isSuccess, String errorMsg, int position,
      String msgId) {
  }

  @Override
  public void onQueryResult(ChatDetailQueryMsgResponse data, boolean isSuccess, String errorMsg,
      String errorCode, boolean refreshChatMsgList) {
  }

  @Override
  public void showInspireResults(ArrayList<String> list, String message) {

  }


  private void initViews() {
    rootLayout = findViewById(R.id.Tn);
    blurView = findViewById(R.id.U1);
    avatarImage = findViewById(R.id.Ta);
    closeButton = findViewById(R.id.ib);
    posterView = findViewById(R.id.mi);
    circleAvatarImage = findViewById(R.id.Mb);
    nameText = findViewById(R.id.dz);
    genderIcon = findViewById(R.id.Be);
    prologueText = findViewById(R.id.Ux);
    tagLayout = findViewById(R.id.F8);
    qrCodeImage = findViewById(R.id.ke);
    shareView = findViewById(R.id.fq);
    inviteText = findViewById(R.id.OA);
    // Blur is only set up from API 24 upward, because the check is strictly greater than 23; older
    // devices hide the BlurView and show the poster unblurred.
    if (Build.VERSION.SDK_INT > 23) {
      blurView.setVisibility(View.VISIBLE);
      // Uses rootLayout's content as the blur source, with radius 4.
      blurView.setupWith(rootLayout, new RenderScriptBlur(this))
          .setBlurRadius(4f);
    } else {
      blurView.setVisibility(View.GONE);
    }
    shareView.setActivity(this);
    // Uploading is off, so sharing relies on the locally drawn bitmap returned from
    // getChannelBitmap.
    shareView.setUploadEnabled(false);
  }

  /**
   * Existing chips are removed first, so a second call replaces the tags instead of appending to
   * them. A null or empty list leaves the layout empty.
   */
  private void renderTags(List<ChatDetailAgentInfo.Tag> tags) {
    tagLayout.removeAllViews();
    if (tags == null || tags.size() == 0) {
      return;
    }
    for (int i = 0; i < tags.size(); i++) {
      ChatDetailAgentInfo.Tag tag = tags.get(i);
      TextView textView = new TextView(context);
      textView.setId(View.generateViewId());
      // 设置圆角和背景色
      ViewCornersKt.setUniformCornerRadius(textView,
          ResourceUtils.getColor(R.color.O0),
          ResourceUtils.dp2px(context, 15.0f));

      textView.setTextColor(ResourceUtils.getColor(R.color.I2));
      textView.setTextSize(12f);

      // Sizes go through dp conversion so the chips look the same across screen densities: 8dp on
      // the sides and 2dp above and below.
      int paddingHorizontal = ResourceUtils.dp2px(context, 8.0f);
      int paddingVertical = ResourceUtils.dp2px(context, 2.0f);
      textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

      textView.setText(tag.content);
      tagLayout.addView(textView);
    }
  }

  /**
   * Encodes the content as a QR bitmap 70dp wide and makes the image visible. Any encoder
   * exception is rethrown unchecked instead of being handled here.
   */
  private void showQrCode(String qrCodeContent) {
    Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.L9);
    int width = ResourceUtils.dp2px(context, 70.0f);
    Bitmap qrCodeBitmap;
    try {
      qrCodeBitmap = QrCodeUtils.generateLogoQrCode(qrCodeContent, width, null);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    qrCodeImage.setImageBitmap(qrCodeBitmap);
    qrCodeImage.setVisibility(View.VISIBLE);
  }

  @SuppressLint("CheckResult")
  private void loadAgentInfo() {
    // A serialized agent passed in the intent is shown at once. Otherwise the agent is fetched by
    // id and arrives in showAgentInfo. A missing id extra is passed on as null.
    ChatDetailAgentInfo agentInfo = (ChatDetailAgentInfo) getIntent().getSerializableExtra(
        "agent_info");
    if (agentInfo != null) {
      showAgentInfo(agentInfo);
    } else {
      String agentId = getIntent().getStringExtra("intelligentAgentId");
      presenter.loadAgentInfo(agentId);
    }
  }

  /**
   * The share panel is not handed an image up front; it asks for one through the listener each
   * time a channel needs it.
   */
  private void bindListeners() {
    closeButton.setOnClickListener(this::onCloseClick);
    shareView.setOnItemClickListener(new BitmapShareView.OnShareListener() {

      @Override
      public void onShareFinished(String channel) {
        ShareUtilsKt.shareToChannel(this, channel);
      }

      @Override
      public void onChannelSelected(String channel) {

      }

      @Override
      public Bitmap getChannelBitmap(String channel) {
        // A new poster is built on every request, and the result is null if drawing failed.
        return createPosterBitmap();
      }

      @Override
      public void onImageUploaded(String imageUrl) {

      }

    });
  }

  @SensorsDataInstrumented
  private void onCloseClick(View view) {
    // finish() only requests teardown, so the click tracking after it still runs.
    finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Composes the share image: avatar background, dark overlay, poster snapshot, then the user ID
   * in two corners. Any exception or OutOfMemoryError is logged and null is returned.
   */
  private Bitmap createPosterBitmap() {
    try {
      Paint paint = new Paint();
      posterView.setDrawingCacheEnabled(true);
      posterView.buildDrawingCache();
      Bitmap cacheBitmap = posterView.getDrawingCache();
      int padding = ResourceUtils.dp2px(context, 10.0f);
      // The canvas is as wide as rootLayout, so the poster must already be laid out when this
      // runs.
      int mWidth = rootLayout.getWidth();
      // 高度为中间内容布局高度 + 上下padding
      int mHeight = posterView.getMeasuredHeight() + padding * 2;
      Bitmap finalBackground = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
      Canvas canvas = new Canvas(finalBackground);
      BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
      float drawableWidth = drawable.getIntrinsicWidth();
      float drawableHeight = drawable.getIntrinsicHeight();
      // The background is scaled by height only, which keeps its aspect ratio. For example, a
      // 500x1000 avatar with mHeight 1200 gives scale 1.2 and a 600x1200 bitmap; with mWidth 1080,
      // left is (1080-600)/2 = 240.
      float scale = mHeight / drawableHeight;
      int scaleWidth = (int) (drawableWidth * scale);
      int scaleHeight = (int) (drawableHeight * scale);
      Bitmap bitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_4444);
      Canvas c = new Canvas(bitmap);
      // top is 0 apart from truncation, because scaleHeight equals mHeight up to rounding. A
      // scaled image wider than the canvas gets a negative left, so both sides are cropped evenly.
      int top = (mHeight - scaleHeight) / 2;
      int left = (mWidth - scaleWidth) / 2;
      // The drawable is first rendered into its own bitmap at the scaled size and then placed at
      // the centred offset.
      drawable.setBounds(0, 0, scaleWidth, scaleHeight);
      drawable.draw(c);
      canvas.drawBitmap(bitmap, left, top, paint);
      // 绘制遮罩层
      paint.setColor(Color.parseColor("#CC333333"));
      Rect rect = new Rect(0, 0, mWidth, mHeight);
      canvas.drawRect(rect, paint);

      // The snapshot is centred horizontally and starts padding pixels from the top, which matches
      // the extra height added above it.
      canvas.drawBitmap(cacheBitmap, (mWidth - cacheBitmap.getWidth()) / 2, padding, paint);
      // 绘制用户ID文本
      paint.setColor(Color.parseColor("#0d5872ff"));
      paint.setTextSize(ResourceUtils.dpToPx(12.0f));
      String userId = "ID：" + LoginSession.instance.getUserId();
      // 绘制左上角文本
      float texX = ResourceUtils.dpToPx(12.0f);
      float texY = ResourceUtils.dpToPx(20.0f);
      canvas.drawText(userId, texX, texY, paint);
      // 绘制右下角文本
      texX = mWidth - paint.measureText(userId) - ResourceUtils.dpToPx(12.0f);
      texY = mHeight - ResourceUtils.dpToPx(2.0f);
      canvas.drawText(userId, texX, texY, paint);
      return finalBackground;
    } catch (OutOfMemoryError | Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Fills every poster field from one agent and starts the avatar loads; a null agent leaves the
   * screen unchanged.
   */
  private void showAgentInfo(ChatDetailAgentInfo agentInfo) {
    if (agentInfo != null) {
      nameText.setText(agentInfo.name);
      genderIcon.setImageResource(GenderUtils.getGenderIconRes(agentInfo.gender));
      prologueText.setText(agentInfo.prologue);
      String agentName = agentInfo.name;
      // Names longer than 6 characters keep their first 5 plus "...", so a 7-letter name shows 5
      // letters and the ellipsis, while a name of exactly 6 stays whole.
      if (!TextUtils.isEmpty(agentName) && agentName.length() > 6) {
        agentName = agentName.substring(0, 5) + "...";
      }
      inviteText.setText(
          String.format(ResourceUtils.getString(R.string.Ha), agentName));
      renderTags(agentInfo.tags);
      // The QR code and the Weibo share text use the same chat URL, which carries the agent id and
      // the fixed share source.
      String qrCodeContent = PaperPlaneUrls.INSTANCE.getChatUrl()
          + "?agent_id=" + agentInfo.id + "&source="
          +  ShareParams.SOURCE;
      showQrCode(qrCodeContent);
      // The argument order must match the placeholders in the uh string resource.
      String shareText = String.format(
          ResourceUtils.getString(R.string.uh),
          qrCodeContent,
          agentInfo.name,
          ResourceUtils.getString(R.string.J0),
          ApiManager.localizedString
      );
      shareView.setShare2WeiboContent(shareText);
      GlideUtils.INSTANCE.loadImageDefault(context, agentInfo.avatar, avatarImage);
      GlideUtils.INSTANCE.loadImageWithHeight(context, agentInfo.avatar, circleAvatarImage, 0);
      // A successful preload only stores the bitmap for later poster drawing; a failed load leaves
      // backgroundBitmap as it was.
      GlideUtils.INSTANCE.preloadImage(context, agentInfo.avatar, true, new ImageLoadCallback<Bitmap>() {

        @Override
        public void onLoadSuccess(Bitmap bitmap) {
          backgroundBitmap = bitmap;
        }

        @Override
        public void onLoadFailed(Throwable throwable) {

        }

      });
    }
  }

  @Override
  public void showAgentInfo(ChatDetailAgentInfo agentInfo, boolean isSuccess, String errorMsg) {
    // On failure only the error toast appears, and the poster fields stay unfilled.
    if (isSuccess) {
      showAgentInfo(agentInfo);
    } else {
      ToastUtils.show(errorMsg);
    }
  }
}
