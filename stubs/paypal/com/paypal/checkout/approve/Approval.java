// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.approve;

public final class Approval {
    private final OrderActions orderActions = new OrderActions();

    public OrderActions getOrderActions() {
        return orderActions;
    }
}
