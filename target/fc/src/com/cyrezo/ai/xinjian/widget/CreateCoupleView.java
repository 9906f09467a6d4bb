package com.cyrezo.ai.xinjian.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.entity.AgentInfoByH5Bean;
import com.cyrezo.ai.xinjian.ui.activity.CoupleCreateActivity;
import com.cyrezo.ai.xinjian.ui.activity.WebViewActivity;
import com.cyrezo.ai.xinjian.utils.AgentInfoHolder;
import com.cyrezo.ai.xinjian.utils.GenderUtils;
import com.cyrezo.ai.xinjian.utils.GlideUtils;
import com.cyrezo.ai.xinjian.utils.PaperPlaneUrls;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.ViewCornersKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Card for an agent being created. The empty view shows until setData receives non-null data.
 */
public class CreateCoupleView extends FrameLayout {

    private ImageView avatarView, avatarBadge, detailButton;
    private Context context;
    private AutoFlowLayout traitsLayout;
    private TextView nameText, introText;
    private View emptyView;
    private ConstraintLayout contentLayout;
    private ImageView genderIcon;
    private Group createGroup;
    private AgentInfoByH5Bean agentInfo;
    private String cachedJson;
    private Activity hostActivity;

    public CreateCoupleView(@NonNull Context context) {
        this(context, null);
    }

    public CreateCoupleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        bindClicks();
    }


    private void bindClicks() {
        avatarView.setOnClickListener(this::onAvatarClick);
        detailButton.setOnClickListener(this::onDetailClick);
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.layout_create_couple_item,
                this,
                true
        );

        avatarView = rootView.findViewById(R.id.img_avatar);
        avatarBadge = rootView.findViewById(R.id.img_avatar_badge);
        createGroup = rootView.findViewById(R.id.group_create);
        detailButton = rootView.findViewById(R.id.img_more);
        emptyView = rootView.findViewById(R.id.empty_view);
        contentLayout = rootView.findViewById(R.id.cl_content);
        nameText = rootView.findViewById(R.id.tv_name);
        genderIcon = rootView.findViewById(R.id.img_gender);
        introText = rootView.findViewById(R.id.tv_introduction);
        traitsLayout = rootView.findViewById(R.id.flow_traits);
    }

    /**
     * Old tags are removed first, so repeated setData calls don't duplicate them. A null or empty
     * array leaves the flow empty. Each tag uses a 15dp corner radius, 12sp text, 8dp horizontal
     * and 2dp vertical padding.
     */
    private void addTraitTags(String[] traits) {
        traitsLayout.removeAllViews();
        if (traits == null || traits.length == 0) return;

        final int traitCount = traits.length;
        for (int i = 0; i < traitCount; i++) {
            String trait = traits[i];
            TextView traitTag = new TextView(context);
            traitTag.setId(View.generateViewId());
            // 设置背景样式
            ViewCornersKt.setUniformCornerRadius(traitTag,
                    ResourceUtils.getColor(R.color.trait_tag_bg),
                    ResourceUtils.dp2px(context, 15f));
            // 设置文字属性
            traitTag.setTextColor(ResourceUtils.getColor(R.color.trait_tag_text));
            traitTag.setTextSize(12);

            // 设置内边距
            int hPadding = ResourceUtils.dp2px(context, 8f);
            int vPadding = ResourceUtils.dp2px(context, 2f);
            traitTag.setPadding(hPadding, vPadding, hPadding, vPadding);
            traitTag.setText(trait);
            traitsLayout.addView(traitTag);
        }
    }


    @SensorsDataInstrumented
    private void onAvatarClick(View v) {
        openCoupleWebView();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The caller must tag this view with an Integer. A missing tag fails on unboxing, and any
     * other type fails the cast.
     */
    private int getPositon() {
        return (int) getTag();
    }

    @SensorsDataInstrumented
    private void onDetailClick(View v) {
        openCoupleWebView();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The selected index and the cached JSON are stored before the web page opens. The JSON is
     * null after setAgentInfo clears it.
     */
    private void openCoupleWebView() {
        if (hostActivity instanceof CoupleCreateActivity) {
            ((CoupleCreateActivity) hostActivity).setSelectedIndex(getPositon());
        }
        AgentInfoHolder.setAgentInfo(cachedJson);
        String webUrl = PaperPlaneUrls.INSTANCE.getCreateCpAgentUrl();
        WebViewActivity.start(context, webUrl, "");
    }

    public void setHostActivity(Activity activity) {
        hostActivity = activity;
    }


    public AgentInfoByH5Bean getAgentInfo() {
        return agentInfo;
    }

    /**
     * With isClearJSCache true, the next openCoupleWebView passes null to AgentInfoHolder.
     */
    public void setAgentInfo(AgentInfoByH5Bean info, boolean isClearJSCache) {
        if (isClearJSCache) {
            cachedJson = null;
        }
        this.agentInfo = info;
        setData(info);
    }

    /**
     * A null or empty holder value leaves the current agent and display unchanged.
     */
    public void restoreCachedAgent() {
        cachedJson = AgentInfoHolder.getAgentInfo();
        if (!TextUtils.isEmpty(cachedJson)) {
            agentInfo = new Gson().fromJson(cachedJson, AgentInfoByH5Bean.class);
            setData(agentInfo);
        }
    }


    /**
     * Null is ignored. The empty view becomes INVISIBLE, so it keeps its space. Name, gender,
     * intro and traits update only when createInfo is present, but the badge image loads either
     * way.
     */
    public void setData(AgentInfoByH5Bean data) {
        if (data == null) return;
        emptyView.setVisibility(INVISIBLE);
        createGroup.setVisibility(VISIBLE);
        GlideUtils.INSTANCE.loadImageWithHeight(this.context,
                data.getTempAvatarUrl(),
                avatarBadge,
                180);

        AgentInfoByH5Bean.Agent createInfo = data.getCreateInfo();
        if (createInfo != null) {
            nameText.setText(createInfo.getName());
            int iconRes = GenderUtils.getGenderIconRes(createInfo.getGender());
            genderIcon.setImageResource(iconRes);
            introText.setText(createInfo.getIntroduction());
            addTraitTags(data.getTempTraitsList());
        }

    }


}
