/*
 * Temporary object-store credentials as the server returns them: key id, key secret and security
 * token, their expiration as a string, and the endpoint and bucket to upload to. Only getters
 * exist.
 */
package com.app.xiaoju.model;

/**
 * Temporary object-store credentials and where to upload.
 */
public class StsModel {
    private String accessKeyId;
    private String accessKeySecret;
    private String expiration;
    private String securityToken;
    private String endpoint;
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }
}
