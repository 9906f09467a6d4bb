package com.cyrezo.ai.xinjian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.widget.roundedImg.RoundedImageView;

/**
 * Binding for a layout with eighteen required child views under a ConstraintLayout root. It is
 * built only through bind, so no field is ever null.
 */
public final class ActivityAboutUsBinding implements ViewBinding 
{
  @NonNull
  private final ConstraintLayout rootView; //根布局

  
  @NonNull
  public final EditText cpCodeInput; // cp验证码输入框

  @NonNull
  public final Button goToCpButton; // 前往cp按钮

  @NonNull
  public final Button goToIntelligentButton; // 前往智能体按钮

  @NonNull
  public final EditText intelligentCodeInput; // 智能体验证码输入框

  @NonNull
  public final ImageView backIcon; // 返回

  @NonNull
  public final RoundedImageView logoImage; // 应用logo

  @NonNull
  public final LinearLayout specialThanksLayout; // 特别鸣谢布局

  @NonNull
  public final Button pauseMusicButton; // 暂停播放按钮

  @NonNull
  public final SeekBar seekBar; // 进度条

  @NonNull
  public final Button startMusicButton; // 开始播放按钮

  @NonNull
  public final TextView appNameText; // 应用名称

  @NonNull
  public final TextView copyrightText; // 版权信息

  @NonNull
  public final TextView modelXinjianNameText; // modelxinjian名称

  @NonNull
  public final TextView modelXinjianNumberText; // modelxinjian编号

  @NonNull
  public final TextView privacyProtocolText; // 隐私协议

  @NonNull
  public final TextView recordNumberText; // 备案号

  @NonNull
  public final TextView userProtocolText; // 用户协议

  @NonNull
  public final TextView versionText; // 版本信息

  /**
   * Arguments are positional and many share a type: seven TextViews, three Buttons and two
   * EditTexts. A swapped pair would still compile, so this order must match the call in bind.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cpcodeinput, @NonNull Button gotocpBtn,
      @NonNull Button gotointelligentBtn, @NonNull EditText intelligentcodeinput,
      @NonNull ImageView ivBack, @NonNull RoundedImageView ivLogo,
      @NonNull LinearLayout llSpecialThanks, @NonNull Button pausemusicBtn,
      @NonNull SeekBar seekBar, @NonNull Button startmusicBtn,
      @NonNull TextView tvAppName, @NonNull TextView tvCopyright,
      @NonNull TextView tvModelxinjianName, @NonNull TextView tvModelxinjianNumber,
      @NonNull TextView tvPrivacyProtocol, @NonNull TextView tvRecordNumber,
      @NonNull TextView tvUserProtocol, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cpCodeInput = cpcodeinput;
    this.goToCpButton = gotocpBtn;
    this.goToIntelligentButton = gotointelligentBtn;
    this.intelligentCodeInput = intelligentcodeinput;
    this.backIcon = ivBack;
    this.logoImage = ivLogo;
    this.specialThanksLayout = llSpecialThanks;
    this.pauseMusicButton = pausemusicBtn;
    this.seekBar = seekBar;
    this.startMusicButton = startmusicBtn;
    this.appNameText = tvAppName;
    this.copyrightText = tvCopyright;
    this.modelXinjianNameText = tvModelxinjianName;
    this.modelXinjianNumberText = tvModelxinjianNumber;
    this.privacyProtocolText = tvPrivacyProtocol;
    this.recordNumberText = tvRecordNumber;
    this.userProtocolText = tvUserProtocol;
    this.versionText = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) 
  {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The view is added to it afterwards,
   * and only when attachToParent is true.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) 
  {
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) 
  {
    // id always holds the id of the most recent lookup. After a break it names exactly the view
    // that was missing.
    int id;
    // Lookups run top to bottom and the first null one leaves the block. Views after it are not
    // searched, so only the first missing id is reported.
    missingId: {
      id = R.id.t6;
      EditText cpcodeinput = ViewBindings.findChildViewById(rootView, id);
      if (cpcodeinput == null) {
        break missingId;
      }

      id = R.id.U8;
      Button gotocpBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotocpBtn == null) {
        break missingId;
      }

      id = R.id.V8;
      Button gotointelligentBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotointelligentBtn == null) {
        break missingId;
      }

      id = R.id.ga;
      EditText intelligentcodeinput = ViewBindings.findChildViewById(rootView, id);
      if (intelligentcodeinput == null) {
        break missingId;
      }

      // The same id is used for the back icon in other bindings. findChildViewById searches only
      // below rootView, so reusing it across layouts does not clash.
      id = R.id.ib;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Bd;
      RoundedImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ai;
      LinearLayout llSpecialThanks = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialThanks == null) {
        break missingId;
      }

      id = R.id.em;
      Button pausemusicBtn = ViewBindings.findChildViewById(rootView, id);
      if (pausemusicBtn == null) {
        break missingId;
      }

      id = R.id.vp;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.hr;
      Button startmusicBtn = ViewBindings.findChildViewById(rootView, id);
      if (startmusicBtn == null) {
        break missingId;
      }

      id = R.id.Zt;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.Gv;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.Oy;
      TextView tvModelxinjianName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelxinjianName == null) {
        break missingId;
      }

      id = R.id.Py;
      TextView tvModelxinjianNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvModelxinjianNumber == null) {
        break missingId;
      }

      id = R.id.Nz;
      TextView tvPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.dA;
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumber == null) {
        break missingId;
      }

      id = R.id.OB;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.RB;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, cpcodeinput, gotocpBtn,
          gotointelligentBtn, intelligentcodeinput, ivBack, ivLogo, llSpecialThanks, pausemusicBtn,
          seekBar, startmusicBtn, tvAppName, tvCopyright, tvModelxinjianName, tvModelxinjianNumber,
          tvPrivacyProtocol, tvRecordNumber, tvUserProtocol, tvVersion);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
