// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.approve;

import com.paypal.checkout.order.CaptureOrderResult;
import com.paypal.checkout.order.OnCaptureComplete;

public final class OrderActions {
    /** Captures at once, on the caller's thread. */
    public void capture(OnCaptureComplete onCaptureComplete) {
        onCaptureComplete.onCaptureComplete(new CaptureOrderResult());
    }
}
