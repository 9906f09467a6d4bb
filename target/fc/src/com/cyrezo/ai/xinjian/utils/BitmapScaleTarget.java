package com.cyrezo.ai.xinjian.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

public class BitmapScaleTarget extends ImageViewTarget<Bitmap> {

  private ImageView imageView;
  private OnBitmapScaledListener listener;

  public BitmapScaleTarget(ImageView view) {
    super(view);
    this.imageView = view;
  }

  public void setBitmapListener(OnBitmapScaledListener listener) {
    this.listener = listener;
  }

  @Override
  protected void setResource(@Nullable Bitmap bitmap) {
    if (bitmap == null) return;

    int originalWidth = bitmap.getWidth();
    int originalHeight = bitmap.getHeight();

    // 获取ImageView的宽度，用于计算缩放后的尺寸
    int viewWidth = imageView.getWidth();
    float ratio = (float) (viewWidth * 0.1d) / (float) (originalWidth * 0.1d);

    int targetWidth = viewWidth;
    int targetHeight = (int) (originalHeight * ratio);

    // 对Bitmap进行缩放
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

    // 将缩放后的Bitmap传给ImageView显示
    view.setImageBitmap(scaledBitmap);

    if (listener != null) {
      listener.onBitmapScaled(scaledBitmap);
    }
  }

  public interface OnBitmapScaledListener {
      void onBitmapScaled(Bitmap bitmap);
  }
}
