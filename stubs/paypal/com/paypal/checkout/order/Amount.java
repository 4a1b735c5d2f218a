// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.order;

import com.paypal.checkout.createorder.CurrencyCode;

/**
 * Unlike the PayPal SDK's Amount, this stub has no breakdown.
 */
public final class Amount {
    private final CurrencyCode currencyCode;
    private final String value;

    private Amount(CurrencyCode currencyCode, String value) {
        this.currencyCode = currencyCode;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static final class Builder {
        private CurrencyCode currencyCode;
        private String value;

        public Builder currencyCode(CurrencyCode currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Amount build() {
            return new Amount(currencyCode, value);
        }
    }
}
