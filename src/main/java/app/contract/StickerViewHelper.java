package app.contract;

import com.cyrezo.ai.xinjian.entity.StickerInfoBean;

import java.util.ArrayList;

/**
 * Static helpers that take the sticker view as their first parameter.
 */
public final class StickerViewHelper {
    /**
     * items is a raw ArrayList, so the element type is not checked at compile time. Handing it to
     * showStickerList is an unchecked conversion.
     */
    public static void onStickerList(StickerContract.StickerView view, ArrayList items) {
    }

    public static void onStickerDetail(StickerContract.StickerView view, StickerInfoBean item) {
    }

    public static void onStickerError(StickerContract.StickerView view, String ext) {
    }
}
