/*
 * Defines file uploads: the presenter uploads one file by path or a list of paths and submits an
 * upload token, passing workType through. Result callbacks carry the same workType back.
 * onUploadResult has no default and must be implemented; the finished and saved callbacks are
 * optional.
 */
package app.contract

import com.cyrezo.ai.xinjian.base.BaseContract
import com.cyrezo.ai.xinjian.entity.friendcircle.OssUploadToken

class UploadContract{
    interface View2: BaseContract.View {
        fun onUploadResult(
            success: Boolean,
            path: String?,
            bucketName: String?,
            workType: Int
        )

        fun onUploadFinished(
            success: Boolean,
            path: String?,
            bucketName: String?,
            message: String?,
            workType: Int
        ) {}

        fun onUploadSaved(success: Boolean, message: String?) {}
    }
    interface Presenter: BaseContract.Presenter<View2> {
        fun uploadFile(path: String, wayName: String, workType: Int)
        fun submitUpload(imageUuid: String?, ossUrl: OssUploadToken?, workType: Int)
        fun uploadImages(resultList: ArrayList<String>, workType: Int)
    }
}
