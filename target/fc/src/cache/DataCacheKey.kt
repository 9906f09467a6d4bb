package cache

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Cache key made of a source key and a signature; both feed the disk cache digest.
 */
class DataCacheKey(val sourceKey: Key, private val signature: Key) : Key {

    override fun updateDiskCacheKey(md: MessageDigest) {
       // Order matters: the source key is digested before the signature, so swapping them changes
       // every disk cache key.
       sourceKey.updateDiskCacheKey(md)
       signature.updateDiskCacheKey(md)
    }

    override fun equals(other: Any?) =
        other is DataCacheKey && sourceKey == other.sourceKey && signature == other.signature

    override fun hashCode() = sourceKey.hashCode() * 31 + signature.hashCode()

    override fun toString() = "DataCacheKey{sourceKey=$sourceKey, signature=$signature}"
}
