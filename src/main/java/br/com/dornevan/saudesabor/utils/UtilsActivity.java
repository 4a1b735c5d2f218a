/*
 * Stateless helpers, shared through an eagerly created single instance, for starting an activity,
 * sharing text through the system chooser, giving a RecyclerView a vertical list layout and hiding
 * the soft keyboard.
 */
package br.com.dornevan.saudesabor.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URISyntaxException;

public class UtilsActivity {
    private static final UtilsActivity ourInstance = new UtilsActivity();

    public static UtilsActivity getInstance() {
        return ourInstance;
    }

    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity.
     */
    public void startActivity(Context context, Class classDestination) {
        Intent intent = new Intent(context, classDestination);
        context.startActivity(intent);
    }

    public void shareTextUrl(@NonNull View view, String text, String titulo) throws URISyntaxException {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The chosen share target is removed from this task when the task is later reset from the
        // launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, text);
        view.getContext().startActivity(Intent.createChooser(share, titulo));
    }

    public void initRecyclerView(Context context, RecyclerView recyclerView) {
        // LinearLayoutManager defaults to a vertical, top-to-bottom list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void esconderTeclado(Context context, EditText edit) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit's window token picks the window whose keyboard is closed; 0 means no extra hide
        // flags.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }
}
