/*
 * Signs a URL's query by joining each parameter name and value in descending name order, appending
 * a fixed suffix, and hashing with SHA-1 into 40 lowercase hex characters. For b=2&a=1 the hashed
 * input is b2a1 followed by the suffix.
 */
package cn.gardarel.refuel.http.utils

import okhttp3.HttpUrl
import java.security.MessageDigest
import java.util.TreeSet

/**
 * 参数按照SHA1算法加密
 */
class ParameterSignatureUtil {
    fun SHA1(httpUrl: HttpUrl): String {
        // 获取参数名称
        val queryParameterNames = httpUrl.queryParameterNames()

        // 参数名称排序
        val sortNameSet: TreeSet<String> = parameterNameSort(queryParameterNames)

        // 利用分割参数获得加密索引字符串
        val splitParameterStr: String = splitParameter(httpUrl, sortNameSet)

        val extract = splitParameterStr + "SIGN_SECRET_PLACEHOLDER"

        // 进行SHA1加密
        return sha1(extract)
    }

    /**
     * 参数名称排序
     */
    private fun parameterNameSort(queryParameterName: Set<String>): TreeSet<String> {
        // 第一步 参数名 z-a 排序
        val sortSet1 = TreeSet<String> { o1, o2 -> o2.compareTo(o1) }
        // The TreeSet drops duplicate names, so a repeated parameter contributes once.
        sortSet1.addAll(queryParameterName)

        return sortSet1
    }

    /**
     * 利用参数分割得到所需要加密的索引字符串
     *
     * 参数名及其值拼接
     */
    private fun splitParameter(httpUrl: HttpUrl, sortNameSet: TreeSet<String>): String {
        val splitParameterStr = StringBuilder()
        for (name in sortNameSet) {
            splitParameterStr.append(name)
            // queryParameter returns only the first value; a name without a value yields null,
            // which StringBuilder appends as the text null.
            val value = httpUrl.queryParameter(name)
            splitParameterStr.append(value)
        }
        return splitParameterStr.toString()
    }

    /**
     * Kotlin's toByteArray encodes the input as UTF-8 before hashing.
     */
    private fun sha1(str: String): String {
        // 加密算法获取哈希算法
        val messageDigest = MessageDigest.getInstance("SHA-1")
        // 哈希运算
        val digest = messageDigest.digest(str.toByteArray())
        // 转为16进制数
        return toHex(digest)
    }

    private fun toHex(byteArray: ByteArray): String {
        val sb = StringBuilder()
        // Masking with 0xFF lifts negative bytes into 0..255, so byte -1 becomes 255 and prints as
        // ff, while byte 10 prints as a and is padded to 0a.
        for (i in byteArray.indices) {
            // 转int并确保正数
            val hex = byteArray[i].toInt() and 0xFF
            // 转16进制
            val hexStr = Integer.toHexString(hex)
            // 不补位太短了
            if (hexStr.length == 1) {
                sb.append("0").append(hexStr)
            } else {
                sb.append(hexStr)
            }
        }
        return sb.toString()
    }
}
