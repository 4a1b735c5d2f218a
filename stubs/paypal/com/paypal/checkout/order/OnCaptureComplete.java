// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.order;

public interface OnCaptureComplete {
    void onCaptureComplete(CaptureOrderResult result);
}
