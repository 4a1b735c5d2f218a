// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.createorder;

import com.paypal.checkout.order.Order;

/** Given to {@link CreateOrder#create}; the stand-in's implementation is in PaymentButton. */
public interface CreateOrderActions {
    void create(Order order, OnOrderCreated onOrderCreated);

    interface OnOrderCreated {
        void onCreated(String orderId);
    }
}
