// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.order;

public final class PurchaseUnit {
    private final Amount amount;

    private PurchaseUnit(Amount amount) {
        this.amount = amount;
    }

    public Amount getAmount() {
        return amount;
    }

    public static final class Builder {
        private Amount amount;

        public Builder amount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public PurchaseUnit build() {
            return new PurchaseUnit(amount);
        }
    }
}
