/*
 * Shows one category's products: onCreate reads the static category id, requests that category's
 * products and fills the list when they arrive. Nothing is shown while waiting, and an empty or
 * failed reply leaves the list blank.
 */
package br.com.dornevan.saudesabor.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.ProdutoResponse;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.ui.login.ui.adapter.ProdutoAdapter;
import br.com.dornevan.saudesabor.utils.UtilsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the products of the category in ID_CATEGORIA, each with its add-to-cart and favourite
 * buttons.
 */
public class ListaProdutosActivity extends AppCompatActivity {

    /**
     * Set by CategoriaAdapter before this screen is opened.
     */
    public static String ID_CATEGORIA;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_produtos);
        recyclerView = findViewById(R.id.recyclerView);

        // ID_CATEGORIA is read once here, so it must be set before the screen starts; a null id is
        // dropped from the query.
        Call<ProdutoResponse> call = ServiceConector.getService(this).produtos(getString(R.string.locale), ID_CATEGORIA);
        call.enqueue(new Callback<ProdutoResponse>() {
            @Override
            public void onResponse(Call<ProdutoResponse> call, Response<ProdutoResponse> response) {
                if (response.body() != null && response.body().getProdutos() != null) {
                    // The recycler view is prepared only once data arrives, so it stays untouched
                    // on an empty reply.
                    ProdutoAdapter adapter = new ProdutoAdapter(response.body().getProdutos(), ListaProdutosActivity.this);
                    UtilsActivity.getInstance().initRecyclerView(ListaProdutosActivity.this, recyclerView);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<ProdutoResponse> call, Throwable t) {
                // Failures are only logged; the user sees an empty screen.
                t.printStackTrace();
            }
        });
    }
}
