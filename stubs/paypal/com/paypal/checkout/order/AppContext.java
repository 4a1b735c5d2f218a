// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.UserAction;

public final class AppContext {
    private final UserAction userAction;

    private AppContext(UserAction userAction) {
        this.userAction = userAction;
    }

    public static final class Builder {
        private UserAction userAction;

        public Builder userAction(UserAction userAction) {
            this.userAction = userAction;
            return this;
        }

        public AppContext build() {
            return new AppContext(userAction);
        }
    }
}
