/*
 * Encrypts OkHttp request bodies and decrypts response bodies with Triple DES in CBC mode and
 * PKCS5 padding, carried as single-line Base64 text. encryptRequest reads the whole body as text,
 * encrypts it and rebuilds the request as a POST with the original content type. decryptResponse
 * changes only successful responses: it buffers the full body, decrypts it and swaps in the
 * plaintext, and it uses an empty body if decryption fails. encrypt and decrypt build the same key
 * and IV on every call, so each side can read the other's output.
 */
package com.app.shenqianapp.utils;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class DesHttpCrypto {

    private static final String charsetName = "utf-8";

    private static String decrypt(String message) throws Exception {
        // getBytes uses the platform default charset; DESedeKeySpec reads the first 24 bytes and
        // throws InvalidKeyException if fewer are present.
        byte[] keyBytes = "REPLACE_WITH_24_BYTE_KEY".getBytes();
        DESedeKeySpec dks = new DESedeKeySpec(keyBytes);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        SecretKey key = factory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // CBC with DESede needs an IV of exactly 8 bytes, and encrypt must use the same IV.
        IvParameterSpec desIv = new IvParameterSpec("IV_8BYTE".getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, desIv);

        // Whitespace and '*' characters are removed before Base64 decoding, so line-wrapped input
        // still decodes.
        byte[] array = cipher.doFinal(Base64.decode(message.replaceAll("[\\s*\t\n\r]", ""), Base64.DEFAULT));
        return array != null ? new String(array, charsetName) : "";
    }

    private static String encrypt(String message) throws Exception {
        byte[] keyBytes = "REPLACE_WITH_24_BYTE_KEY".getBytes();
        DESedeKeySpec dks = new DESedeKeySpec(keyBytes);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        SecretKey key = factory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec desIv = new IvParameterSpec("IV_8BYTE".getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, desIv);

        byte[] encrypted = cipher.doFinal(message.getBytes(charsetName));
        // Base64.DEFAULT wraps lines at 76 characters; removing the breaks keeps the ciphertext on
        // one line in the body.
        return Base64.encodeToString(encrypted, Base64.DEFAULT).replaceAll("[\\s*\t\n\r]", "");
    }

    /**
     * 获得加密后的post请求参数
     *
     * @param request 原始请求
     * @return 加密后的请求
     */
    public static Request encryptRequest(Request request) throws Exception {
        final RequestBody originBody = request.body();
        // Requests without a body, such as GETs, are returned unchanged.
        if (originBody != null) {
            Buffer buffer = new Buffer();
            Charset charset = Charset.forName("UTF-8");
            originBody.writeTo(buffer);
            MediaType contentType = originBody.contentType();
            if (contentType != null) {
                // The content type's charset is used if it declares one, with UTF-8 as the
                // fallback.
                charset = contentType.charset(charset);
            }
            String requestText = buffer.readString(charset);
            RequestBody encryptedBody =
                    RequestBody.create(contentType, encrypt(requestText));
            // The request is always rebuilt as a POST, whatever its original method.
            request = request.newBuilder()
                    .post(encryptedBody)
                    .build();
        }
        return request;
    }

    public static Response decryptResponse(Response response) throws IOException {
        //获取response的body的字符串并解密
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            BufferedSource bufferedSource = responseBody.source();
            // Long.MAX_VALUE makes the source read the whole body into its buffer before decoding.
            bufferedSource.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = bufferedSource.buffer();
            // Unlike the request path, the fallback here is the platform default charset.
            Charset charset = Charset.defaultCharset();
            MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(charset);
            }

            // Reading from a clone leaves the original buffer intact.
            String str = buffer.clone().readString(charset);
            String bodyString = "";
            try {
                bodyString = decrypt(str);
            } catch (Exception e) {
                // On any decryption error the failure is only logged, and callers receive an empty
                // body with the original status.
                LogUtil.logStackTrace(e);
            }

            responseBody = ResponseBody.create(mediaType, bodyString);
            response = response.newBuilder().body(responseBody).build();
        }
        // Unsuccessful responses are returned with their original body.
        return response;
    }
}
