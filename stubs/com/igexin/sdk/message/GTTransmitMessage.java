// Stand-in for Getui SDK com.igexin.sdk.message.GTTransmitMessage: a pass-through message Getui hands to the app's intent service, holding the payload bytes the server sent.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
