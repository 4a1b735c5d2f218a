/*
 * Lists product categories. onCreateView ties the ViewModel's text to a label and finds the
 * recycler. onResume requests the categories for the locale from string resources. When a response
 * has a body, a new CategoriaAdapter is installed, so the list is rebuilt on every resume.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.ResponseCategoria;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.ui.login.ui.adapter.CategoriaAdapter;
import br.com.dornevan.saudesabor.utils.UtilsActivity;
import br.com.dornevan.saudesabor.utils.components.alert.CustomAlert;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComprasFragment extends Fragment {

    private RecyclerView listaCategoriasRecyclerView;
    private ComprasModel viewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        this.viewModel = ViewModelProviders.of(this).get(ComprasModel.class);

        View root = inflater.inflate(R.layout.fragment_compras, container, false);
        final TextView textView = root.findViewById(R.id.text_notifications);

        // Text from ComprasModel is shown as it changes, and the observer is tied to the view
        // lifecycle so it stops with the view.
        this.viewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);
            }
        });

        this.listaCategoriasRecyclerView = root.findViewById(R.id.listaCategoriasRecyclerView);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        Call<ResponseCategoria> call = ServiceConector.getService(getActivity()).categorias(getString(R.string.locale));
        call.enqueue(new Callback<ResponseCategoria>() {
            @Override
            public void onResponse(Call<ResponseCategoria> call, Response<ResponseCategoria> response) {

                // A response without a body leaves the previous list in place.
                if(response.body() != null) {
                    CategoriaAdapter adapter = new CategoriaAdapter(response.body().getCategorias(), getActivity());
                    // Recycler setup runs again on each successful response, before the adapter is
                    // attached.
                    UtilsActivity.getInstance().initRecyclerView(getActivity(), listaCategoriasRecyclerView);

                    listaCategoriasRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseCategoria> call, Throwable t) {
                // Skipped when the fragment is no longer attached, since getString needs a
                // context.
                if (getActivity() != null) {
                    CustomAlert.getInstance().show(getActivity(), getString(R.string.erro_conectividade));
                }
            }
        });
    }
}
