/*
 * Pairs a sticker view with a presenter that loads stickers, collects one from a chat message and
 * deletes one by message id.
 */
package app.contract;

import com.cyrezo.ai.xinjian.base.BaseContract;
import com.cyrezo.ai.xinjian.entity.StickerInfoBean;
import com.cyrezo.ai.xinjian.entity.chatdetail.ChatDetailMessage;

import java.util.ArrayList;

public interface StickerContract {

    interface StickerView extends BaseContract.View {
        /**
         * Both defaults forward to StickerViewHelper statics, passing the view itself first.
         */
        default void showStickerList(ArrayList<StickerInfoBean> items) { StickerViewHelper.onStickerList(this, items); }
        default void showStickerDetail(StickerInfoBean item) { StickerViewHelper.onStickerDetail(this, item); }
        /**
         * Has no default body, so every implementing view must supply it, even though
         * StickerViewHelper declares onStickerError.
         */
        void showStickerError(String ext);
    }

    interface StickerPresenter extends BaseContract.Presenter<StickerView> {
        void loadStickers();

        void collectSticker(ChatDetailMessage message);

        void deleteSticker(String msgId);
    }
}
