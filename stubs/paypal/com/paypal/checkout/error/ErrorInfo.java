// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.error;

public final class ErrorInfo {
    private final String reason;

    public ErrorInfo(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
