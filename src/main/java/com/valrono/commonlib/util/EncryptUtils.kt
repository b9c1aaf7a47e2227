/*
 * Computes a keyed HMAC-SHA256 digest of a string and returns it as upper-cased Base64 text.
 */
package com.valrono.commonlib.util

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 加密工具类
 */
object EncryptUtils {

    /**
     * The 32-byte MAC becomes 44 Base64 characters plus the newline that Base64.DEFAULT adds,
     * which trim removes.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun hmacSha(data: String, key: String): String {
        val sha256Hmac: Mac = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(key.toByteArray(), "HmacSHA256")
        sha256Hmac.init(secretKey)
        return Base64.encodeToString(sha256Hmac.doFinal(data.toByteArray()), Base64.DEFAULT).toUpperCase(Locale.US).trim()
    }
}
