package com.cyrezo.ai.xinjian.entity.friendcircle

/**
 * All fields are non-null; expiration stays an unparsed string here.
 */
data class OssUploadToken constructor(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiration: String,
    val requestId: String
) {

}
