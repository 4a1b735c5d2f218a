/*
 * Fetches the signed-in user's favourite products from the remote service and shows them in a
 * list, or a fixed message when there are none. onCreateView only inflates the layout and keeps
 * the two views. onResume calls atualizarLista each time the fragment comes back, so the list is
 * fetched again. That call sends the locale string and the token from LoginActivity.responseLogin,
 * then either fills the RecyclerView with a new ProdutoAdapter or falls back to semFavoritos. The
 * fragment passes itself to that adapter as a ListaAtualizavelInterface.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.FavoritoResponse;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.ui.login.LoginActivity;
import br.com.dornevan.saudesabor.ui.login.ui.adapter.ProdutoAdapter;
import br.com.dornevan.saudesabor.utils.UtilsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritosFragment extends Fragment implements ListaAtualizavelInterface {
    private TextView textView;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favoritos, container, false);
        // Both views are kept in fields because the asynchronous callbacks below update them after
        // this method has returned.
        textView = root.findViewById(R.id.text_notifications);
        recyclerView = root.findViewById(R.id.recyclerView);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        atualizarLista();
    }

    @Override
    public void atualizarLista() {
        // LoginActivity.responseLogin must already hold the login response; if it is null,
        // getToken throws before any request is sent.
        Call<FavoritoResponse> call = ServiceConector.getService(getContext())
                .listarFavoritos(getString(R.string.locale), LoginActivity.responseLogin.getToken());

        call.enqueue(new Callback<FavoritoResponse>() {
            @Override
            public void onResponse(Call<FavoritoResponse> call, Response<FavoritoResponse> response) {
                // Only null is checked, so an empty favourites list takes this branch and shows an
                // empty list rather than the message.
                if (response.body() != null && response.body().getFavoritos() != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    ProdutoAdapter adapter
                            = new ProdutoAdapter(response.body().getFavoritos(), getContext(), FavoritosFragment.this, false,false, true);
                    UtilsActivity.getInstance().initRecyclerView(getContext(), recyclerView);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                } else {
                    semFavoritos();
                }
            }

            @Override
            public void onFailure(Call<FavoritoResponse> call, Throwable t) {
                // A network or parsing failure is shown the same way as having no favourites.
                semFavoritos();
            }
        });
    }

    private void semFavoritos() {
        recyclerView.setVisibility(View.GONE);
        textView.setText("Sem Favoritos");
        textView.setVisibility(View.VISIBLE);
    }
}
