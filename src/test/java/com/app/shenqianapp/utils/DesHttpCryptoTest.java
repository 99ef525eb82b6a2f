package com.app.shenqianapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The transport every request rests on: a JSON body encrypted on the way out reads back the same. */
@RunWith(RobolectricTestRunner.class)
public class DesHttpCryptoTest {

    @Test
    public void jsonBodyRoundTrip() throws Exception {
        String json = "{\"user\":{\"pnumber\":\"13800000000\",\"name\":\"深浅\"},\"device\":{\"os\":0}}";
        MediaType type = MediaType.parse("application/json;charset=UTF-8");
        Request plain = new Request.Builder().url("http://www.appserver.example:8080/v1.0/imUser/login")
                .post(RequestBody.create(type, json)).build();

        Request encrypted = DesHttpCrypto.encryptRequest(plain);
        Buffer sent = new Buffer();
        encrypted.body().writeTo(sent);
        String wire = sent.readUtf8();
        assertNotEquals(json, wire);
        assertEquals(type, encrypted.body().contentType());

        // The server answers with the same envelope: the encrypted text as the body.
        Response answer = new Response.Builder().request(encrypted).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(type, wire)).build();
        assertEquals(json, DesHttpCrypto.decryptResponse(answer).body().string());
    }
}
