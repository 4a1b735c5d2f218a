/*
 * Builds and shows AlertDialog variants through a singleton created on the first getInstance call.
 * The show and showOK overloads use the light device-default theme. The showService overloads use
 * the default theme and take their title from a TipoAlertaEnum. All of them hand the builder to
 * createBuilder, which shows the dialog only for a non-finishing Activity. A button with a null
 * listener just dismisses.
 */
package br.com.dornevan.saudesabor.utils.components.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomAlert {

    private static CustomAlert instance;

    public static CustomAlert getInstance() {
        if (instance == null) {
            instance = new CustomAlert();
        }
        return instance;
    }

    /**
     * Labels are crossed: positiveButton goes on the builder's negative slot with
     * positiveListener, negativeButton on the positive slot with no listener, so show(ctx, "T",
     * "M", "Cancel", "Delete", l) runs l only on Delete.
     */
    public void show(Context context, String title, String msg, String negativeButton, String positiveButton, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg).setPositiveButton(negativeButton, null)
                .setNegativeButton(positiveButton, positiveListener);
        createBuilder(builder, context);
    }

    /**
     * A single button on the negative slot, labelled positiveButton and running positiveListener.
     */
    public void show(Context context, String title, String msg, String positiveButton, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg)
                .setNegativeButton(positiveButton, positiveListener);
        createBuilder(builder, context);
    }

    /**
     * Labels are crossed again, but each listener stays with its own label: negativeButton with
     * negativeListener on the positive slot, positiveButton with positiveListener on the negative
     * slot.
     */
    public void show(Context context, String title, String msg, String positiveButton, String negativeButton, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg).setPositiveButton(negativeButton, negativeListener)
                .setNegativeButton(positiveButton, positiveListener);
        createBuilder(builder, context);
    }

    /**
     * Fixed yes/no prompt: "sim" on the negative slot runs positiveListener, "não" on the positive
     * slot only dismisses.
     */
    public void show(Context context, String title, String msg, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg).setPositiveButton("não", null)
                .setNegativeButton("sim", positiveListener);
        createBuilder(builder, context);
    }

    public void showOK(Context context, String title, String msg, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg).setPositiveButton("OK", positiveListener);
        createBuilder(builder, context);
    }

    public void show(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg).setPositiveButton("OK", null);
        createBuilder(builder, context);
    }

    /**
     * No title, and setCancelable(false) stops back or an outside touch from closing it, so OK is
     * the only way out.
     */
    public void show(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setCancelable(false);
        builder.setMessage(msg).setPositiveButton("OK", listener);
        createBuilder(builder, context);
    }

    /**
     * The cast selects the listener overload; a bare null would match both show(Context, String,
     * String) and show(Context, String, OnClickListener) and fail to compile.
     */
    public void show(Context context, String msg) {
        show(context, msg, (DialogInterface.OnClickListener) null);
    }

    /**
     * Same crossed layout as the matching show overload: positiveButton on the negative slot with
     * the listener.
     */
    public void showService(Context context, TipoAlertaEnum tipoAlerta, String msg, String negativeButton, String positiveButton, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tipoAlerta.getRepresentative());
        builder.setMessage(msg).setPositiveButton(negativeButton, null)
                .setNegativeButton(positiveButton, positiveListener);
        createBuilder(builder, context);
    }

    public void showService(Context context, TipoAlertaEnum tipoAlerta, String msg, String positiveButton, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tipoAlerta.getRepresentative());
        builder.setMessage(msg).setNegativeButton(positiveButton, positiveListener);
        createBuilder(builder, context);
    }

    /**
     * Unlike the show overload with the same parameters, labels are not crossed here:
     * positiveButton sits on the positive slot with positiveListener.
     */
    public void showService(Context context, TipoAlertaEnum tipoAlerta, String msg, String positiveButton, String negativeButton, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tipoAlerta.getRepresentative());
        builder.setMessage(msg).setPositiveButton(positiveButton, positiveListener)
                .setNegativeButton(negativeButton, negativeListener);
        createBuilder(builder, context);
    }

    public void showService(Context context, TipoAlertaEnum tipoAlerta, String msg, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tipoAlerta.getRepresentative());
        builder.setMessage(msg).setPositiveButton("OK", positiveListener);
        createBuilder(builder, context);
    }

    public void showService(Context context, TipoAlertaEnum tipoAlerta, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tipoAlerta.getRepresentative());
        builder.setMessage(msg).setPositiveButton("OK", null);
        createBuilder(builder, context);
    }

    /**
     * The cast needs an Activity context; any other context throws ClassCastException, which the
     * empty catch swallows, so nothing appears and the caller is not told. isFinishing skips
     * dialogs for an activity that is closing.
     */
    private void createBuilder(AlertDialog.Builder builder, Context context){
        try {
            if (!((Activity) context).isFinishing()) {
                builder.create().show();
            }
        } catch (Exception x) {

        }
    }
}
