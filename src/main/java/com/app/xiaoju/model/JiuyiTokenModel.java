package com.app.xiaoju.model;

/**
 * Partner platform token; the server sends it without the BaseResult envelope.
 */
public class JiuyiTokenModel {
    private String token;

    public String getToken() {
        return token;
    }
}
