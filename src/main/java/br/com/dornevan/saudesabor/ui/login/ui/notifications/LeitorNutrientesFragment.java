/*
 * Inflates the nutrient reader layout and copies the text LiveData of LeitorNutrientesViewModel
 * into its TextView. The view model is kept per fragment, and the observer lives only as long as
 * the inflated view.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import br.com.dornevan.saudesabor.R;

/**
 * Shows the nutrient reader text supplied by LeitorNutrientesViewModel.
 */
public class LeitorNutrientesFragment extends Fragment {

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Returns the fragment-scoped instance, which survives rotation, so the text is not
        // rebuilt each time the view is.
        LeitorNutrientesViewModel viewModel = ViewModelProviders.of(this).get(LeitorNutrientesViewModel.class);
        View root = inflater.inflate(R.layout.fragment_leitor_nutrientes, container, false);
        final TextView textView = root.findViewById(R.id.text_notifications);
        // The view lifecycle owner detaches this observer when the view is destroyed, even though
        // the fragment itself may stay.
        viewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
