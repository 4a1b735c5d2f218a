// Stand-in for the PayPal Checkout library (not the real one): minimal local code, no payment service.
package com.paypal.checkout.paymentbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.error.ErrorInfo;
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.Order;

/**
 * Plain "PayPal" button. A tap runs the CreateOrder callback; the order is then answered
 * synchronously: unpaid (onError) unless a test called {@link #aprovarPagamentos(boolean)}.
 */
public class PaymentButton extends Button {
    private static boolean aprovar = false;
    private static String ultimoValor = null;

    private CreateOrder createOrder;
    private OnApprove onApprove;
    private OnCancel onCancel;
    private OnError onError;

    public PaymentButton(Context context) {
        this(context, null);
    }

    public PaymentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("PayPal");
        setAllCaps(false);
        setBackgroundColor(0xFFFFC439);
        setTextColor(0xFF003087);
    }

    public void setup(CreateOrder createOrder, OnApprove onApprove, OnCancel onCancel, OnError onError) {
        this.createOrder = createOrder;
        this.onApprove = onApprove;
        this.onCancel = onCancel; // kept only: the stand-in has no cancel UI
        this.onError = onError;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (createOrder != null) {
            createOrder.create(new CreateOrderActions() {
                @Override
                public void create(Order order, OnOrderCreated onOrderCreated) {
                    pedir(order, onOrderCreated);
                }
            });
        }
        return true;
    }

    private void pedir(Order order, CreateOrderActions.OnOrderCreated onOrderCreated) {
        ultimoValor = null;
        if (order != null && order.getPurchaseUnits() != null && !order.getPurchaseUnits().isEmpty()) {
            Amount amount = order.getPurchaseUnits().get(0).getAmount();
            ultimoValor = amount == null ? null : amount.getValue();
        }
        if (onOrderCreated != null) {
            onOrderCreated.onCreated("PEDIDO-LOCAL");
        }
        if (aprovar) {
            if (onApprove != null) {
                onApprove.onApprove(new Approval());
            }
        } else if (onError != null) {
            onError.onError(new ErrorInfo("PayPal indisponível: pagamento não realizado"));
        }
    }

    /** For tests: true makes later orders approved and captured; default false (unpaid). */
    public static void aprovarPagamentos(boolean aprovarPagamentos) {
        aprovar = aprovarPagamentos;
    }

    /** For tests: amount value of the last order's first purchase unit, or null if none was asked. */
    public static String ultimoValorPedido() {
        return ultimoValor;
    }
}
