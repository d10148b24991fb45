package com.vivo.unionsdk.open;

/**
 * Stand-in for the pay API: the result of a payment.
 */
public interface VivoPayCallback {
    void onVivoPayResult(String transNo, boolean paid, String resultCode);
}
