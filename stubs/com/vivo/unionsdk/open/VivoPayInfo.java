package com.vivo.unionsdk.open;

/**
 * Stand-in for the pay API: an order to pay.
 */
public class VivoPayInfo {
    private final String productName;
    private final String productDesc;
    private final String productPrice;
    private final String vivoSignature;
    private final String appId;
    private final String transNo;
    private final String uid;

    public VivoPayInfo(String productName, String productDesc, String productPrice, String vivoSignature,
            String appId, String transNo, String uid) {
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
        this.vivoSignature = vivoSignature;
        this.appId = appId;
        this.transNo = transNo;
        this.uid = uid;
    }

    @Override
    public String toString() {
        return productName + " (" + productDesc + ") " + productPrice + ", order " + transNo + ", appId " + appId
                + ", uid " + uid + ", signature " + vivoSignature;
    }

    String getTransNo() {
        return transNo;
    }
}
