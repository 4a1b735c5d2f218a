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
 * Shows the ad panel text supplied by PainelAnunciosViewModel.
 */
public class PainelAnunciosFragment extends Fragment {

    private PainelAnunciosViewModel painelAnunciosViewModel;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so its text survives configuration changes
        // such as rotation.
        painelAnunciosViewModel =
                ViewModelProviders.of(this).get(PainelAnunciosViewModel.class);
        View root = inflater.inflate(R.layout.fragment_painel_anuncios, container, false);
        // Declared final so the anonymous observer can capture it.
        final TextView textView = root.findViewById(R.id.text_notifications);
        // The observer is bound to the lifecycle of the fragment's view, so it ends with the view.
        // Once that lifecycle is started, it receives the current value and every later change.
        painelAnunciosViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
